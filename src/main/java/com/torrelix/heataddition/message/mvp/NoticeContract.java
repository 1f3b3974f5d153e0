/*
 * Declares the view the message presenter drives: an overview list and an empty-state switch.
 */
package com.torrelix.heataddition.message.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface NoticeContract {
    public interface NoticeView extends MvpView {
        <E> void showMessageList(E object);

        void setEmptyState(boolean isEmpty);
    }

}
