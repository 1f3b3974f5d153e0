package com.torrelix.heataddition.message.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * View side of MaintainDetailPresenter. refreshList receives the rows loaded so far, appendList
 * only the newly fetched rows, each in a list of its own.
 */
public interface MaintainDetailContract {

    interface View2 extends MvpView{

        public <E> void refreshList(E datas);

        public void resetPage();

        public void loadMoreFail();

        public void stepPageBack();

        public void loadMoreComplete();

        public void loadMoreEnd(boolean gone);

        public void showEmpty();

        public void showNetworkError();

        void enableLoadMore();

        void disableLoadMore();

        public <E> void appendList(E items);

        void onSubmitSuccess();

    }
}
