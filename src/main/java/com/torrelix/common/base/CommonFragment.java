/*
 * Base fragment with Rx lifecycle binding that, on create, stores the hosting activity's
 * application context in AppContext so context lookups work from fragments.
 */
package com.torrelix.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torrelix.common.util.AppContext;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class CommonFragment extends RxFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.init(getActivity());
    }

}
