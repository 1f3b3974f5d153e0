/*
 * Dialog whose body is the alarm deal-with layout, handed to the CommonDialog base through
 * setDialogLayout. Beyond the three base constructors it adds no behaviour of its own.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torrelix.heataddition.lib_common.R;

public class DealWithDialog extends CommonDialog {
    private TextView contentView;

    public DealWithDialog(@NonNull Context context) {
        super(context);
    }

    public DealWithDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DealWithDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, cancelable, canceledOnTouchOutside);
    }

    @Override
    public View setDialogLayout() {
        // With a null root, the layout's own root LayoutParams are not applied at inflation.
        return View.inflate(getContext(), R.layout.dialog_alarm_deal_with, null);
    }



}
