/*
 * Defines the view side of the enthalpy screen: showData takes a result of any type, and showEmpty
 * covers missing or failed results.
 */
package com.torrelix.heataddition.tools.presenter;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface EnthalpyContract {

    interface View2 extends MvpView {

        <E> void showData(E t);

        void showEmpty();
    }

}
