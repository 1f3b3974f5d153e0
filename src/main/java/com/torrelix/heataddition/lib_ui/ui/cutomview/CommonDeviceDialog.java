/*
 * A CommonDialog subclass that can only be built with an explicit theme. It shows one text line
 * and a sure button that calls onSure on an optional listener.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

public class CommonDeviceDialog extends CommonDialog{

    private TextView contentView;

    public CommonDeviceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Inflates the layout, keeps the content view for setContentView and returns the root. Calling
     * setContentView before this has run leaves no view to write into.
     */
    @Override
    public View setDialogLayout() {
        View dialogView = View.inflate(getContext(),R.layout.dialog_base_common_device,null);
        contentView = dialogView.findViewById(R.id.tv_content);

        // The listener is looked up at tap time, and with none set the tap is ignored.
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (mOnSettingListener != null){
                mOnSettingListener.onSure();
            }
        });
        return dialogView;
    }

    public void setContentView(String content) {
        this.contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    private OnSettingListener mOnSettingListener;
    public void setOnSettingListener(OnSettingListener onSettingListener){
        this.mOnSettingListener = onSettingListener;
    }

    public interface OnSettingListener{
        void onSure();
    }

}
