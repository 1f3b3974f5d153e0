/*
 * Declares the callbacks a paged message list view offers. They show or append messages, show
 * stations, and report load-more outcomes. They also enable or disable loading more, step the page
 * back or reset it, and show empty, network-error or reload states.
 */
package com.torrelix.heataddition.message.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface MessageListContract {
    /**
     * The generic methods accept any payload type; the caller and view must agree on what E really
     * is.
     */
    public interface MessageListView extends MvpView {
        void loadMoreComplete();

        <E> void showMessages(E t);

        void loadMoreEnd(boolean gone);

        <E> void addMessages(E t);

        <E> void showStations(E t);

        void loadMoreFail();

        void enableLoadMore();

        void disableLoadMore();

        void stepPageBack();

        void resetPage();

        void showEmpty();

        void showNetworkError();

        void reload();
    }

}
