/*
 * Shows maintenance detail entries of two kinds in one list. Doing beans are drawn by the doing
 * provider and every other item by the over provider. The types returned by viewTypeOf, 0 and 1,
 * must match each provider's viewType.
 */
package com.torrelix.heataddition.message.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailDoingBean;
import com.torrelix.heataddition.message.ui.adapter.provider.MsgTipsMaintainDetailDoingProvider;
import com.torrelix.heataddition.message.ui.adapter.provider.MsgTipsMaintainDetailOverProvider;

import java.util.List;

public class MsgTipsMaintainDetailAdapter extends MultipleItemRvAdapter<ApiResponse, BaseViewHolder>{

    @Override
    protected int getViewType(ApiResponse apiResponse) {
        return viewTypeOf(apiResponse);
    }


    public MsgTipsMaintainDetailAdapter(@Nullable List data) {
        super(data);
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so the
        // providers exist before any row is bound.
        finishInitialize();
    }

    protected int viewTypeOf(ApiResponse item) {
        // Any item that is not a doing bean, over bean or otherwise, maps to type 1.
        if(item instanceof MsgTipsMaintainDetailDoingBean){
            return 0;
        }
        return 1;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MsgTipsMaintainDetailDoingProvider());
        mProviderDelegate.registerProvider(new MsgTipsMaintainDetailOverProvider());
    }
}
