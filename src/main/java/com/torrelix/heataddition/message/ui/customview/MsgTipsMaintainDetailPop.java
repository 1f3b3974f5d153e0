/*
 * A small popup menu with two choices, for marking all items as over or as ignored. Building the
 * popup inflates the menu, wires both entries to onClick, and dims the host activity window
 * straight away. The dismiss listener restores full opacity, so the dim lasts until the popup
 * closes. A click on either entry reports to the listener set through setOnPopListener, if there
 * is one, and then closes the popup.
 */
package com.torrelix.heataddition.message.ui.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torrelix.heataddition.message.R;

public class MsgTipsMaintainDetailPop extends PopupWindow implements View.OnClickListener{

    /**
     * Must be an Activity: initWindow casts it to Activity to change the window alpha.
     */
    private Context mContext;
    private OnPopListener mOnPopListener;

    public MsgTipsMaintainDetailPop(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.menu_msg_tips, null);
        contentView.findViewById(R.id.tv_msg_maintain_detail_menu_all_over).setOnClickListener(this);
        contentView.findViewById(R.id.tv_msg_maintain_detail_menu_all_ignore).setOnClickListener(this);

        setContentView(contentView);
        initWindow();
    }

    private void initWindow() {
        mContext.getResources().getDisplayMetrics();
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The host window is dimmed here, while the popup is being built, not when it is shown.
        backgroundAlpha((Activity) mContext, 0.8f);
        setOnDismissListener(() -> {
            backgroundAlpha((Activity) mContext, 1f);
        });
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    @SuppressLint("RtlHardcoded")
    public void showAtBottom(View anchorView){
        // With RIGHT|TOP gravity, x=15 and y=180 are offsets from the top-right corner of the
        // anchor's window; the anchor only identifies that window.
        showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, 15, 180);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each entry calls the listener only when one is set, but dismisses in every case, which
        // also undims the host.
        if (id == R.id.tv_msg_maintain_detail_menu_all_over) {
            if (mOnPopListener != null) mOnPopListener.over();
            dismiss();
        } else if (id == R.id.tv_msg_maintain_detail_menu_all_ignore) {
            if (mOnPopListener != null) mOnPopListener.ignore();
            dismiss();
        }
    }

    /**
     * Callback for the two menu entries; over() and ignore() match the entries in onClick.
     */
    public interface OnPopListener{

        void over();

        void ignore();
    }

    public void setOnPopListener(OnPopListener onPopListener) {
        mOnPopListener = onPopListener;
    }
}
