/*
 * Forwards its context and theme to CancelSettingDialog unchanged. All layout and button behaviour
 * comes from that parent class.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 保养提醒：一行文字，取消/确定
 */
public class MaintainRemindDialog extends CancelSettingDialog {

    public MaintainRemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
