/*
 * View side of the video list screen; the generic show methods accept any payload and leave each
 * implementation to cast it.
 */
package com.torrelix.heataddition.tools.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface VideoControlContract {

    interface VideoListView extends MvpView {

        <E> void showVideoList(E data);

        void showEmptyView();

        void showErrorView();

        <E> void showStationList(E data);
    }

}
