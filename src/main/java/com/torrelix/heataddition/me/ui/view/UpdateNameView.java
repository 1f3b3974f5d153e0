/*
 * Callbacks for the alias screen: show a loaded company alias, or close once a save has finished.
 */
package com.torrelix.heataddition.me.ui.view;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface UpdateNameView extends MvpView {

    void showName(String companyAlias);

    void closeAfterSave();
}
