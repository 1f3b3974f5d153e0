package com.torrelix.heataddition.message.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface MessageListContract {
    /**
     * The generic methods let each screen pass its own list or detail type. Implementations cast
     * it to what they expect.
     */
    public interface MessageListView extends MvpView {
        void showProgress();

        <E> void showMessages(E t);

        void setEmptyState(boolean isEmpty);

        <E> void showDetail(E t);

        <E> void showError(E t);

        void finishRefresh();

        void bindLeftButton();

        void bindCancelButton();

        void showEmptyView();

        void hideEmptyView();

        void showLoadMore();

        void hideLoadMore();

        void onLoadComplete();
    }

}
