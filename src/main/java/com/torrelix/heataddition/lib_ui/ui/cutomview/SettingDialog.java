/*
 * A bottom dialog for picking weekdays, where each day is an integer from 1 (Monday) to 7 (Sunday)
 * kept in a list. setLayoutView inflates the layout, routes every row and button click to onClick,
 * and ticks the days already in the list. Each row tap flips both its tick image and the day's
 * presence in the list. Submit hands the list to the listener registered through
 * setOnDialogListener and then dismisses; cancel only dismisses.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.heataddition.lib_common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingDialog extends CommonBottomDialog implements View.OnClickListener {

    private OnSettingDialogListener mOnDialogListener;
    private TextView cancelTv;
    private TextView submitTv;
    private LinearLayout mondayLL;
    private LinearLayout tuesdayLL;
    private LinearLayout wednesdayLL;
    private LinearLayout thursdayLL;
    private LinearLayout fridayLL;
    private LinearLayout saturdayLL;
    private LinearLayout sundayLL;

    private ImageView mondayIv;
    private ImageView tuesdayIv;
    private ImageView wednesdayIv;
    private ImageView thursdayIv;
    private ImageView fridayIv;
    private ImageView saturdayIv;
    private ImageView sundayIv;

    private Context mContext;
    /**
     * The working selection that onEnsure receives. It is null after construction when the caller
     * passed null, and showPickedTicks replaces that null before any toggle can run.
     */
    private List<Integer> list = new ArrayList<>();

    public SettingDialog(Context context, List<Integer> list) {
        super(context, true, true);
        // Toggling days edits a copy, so cancelling leaves the caller's list as it was.
        this.list = list == null ? null : new ArrayList<>(list);
        this.mContext = context;
    }

    @Override
    public View setLayoutView() {
        View view = View.inflate(mContext, R.layout.setting_dialog, null);
        cancelTv = view.findViewById(R.id.tv_cancel_lib_ui);
        submitTv = view.findViewById(R.id.tv_submit_lib_ui);
        mondayLL = view.findViewById(R.id.ll_select_monday_lib_ui);
        tuesdayLL = view.findViewById(R.id.ll_select_tuesday_lib_ui);
        wednesdayLL = view.findViewById(R.id.ll_select_wednesday_lib_ui);
        thursdayLL = view.findViewById(R.id.ll_select_thursday_lib_ui);
        fridayLL = view.findViewById(R.id.ll_select_friday_lib_ui);
        saturdayLL = view.findViewById(R.id.ll_select_saturday_lib_ui);
        sundayLL = view.findViewById(R.id.ll_select_sunday_lib_ui);

        mondayIv = view.findViewById(R.id.iv_select_monday);
        tuesdayIv = view.findViewById(R.id.iv_select_tuesday);
        wednesdayIv = view.findViewById(R.id.iv_select_wednesday);
        thursdayIv = view.findViewById(R.id.iv_select_thursday);
        fridayIv = view.findViewById(R.id.iv_select_friday);
        saturdayIv = view.findViewById(R.id.iv_select_saturday);
        sundayIv = view.findViewById(R.id.iv_select_sunday);

        mondayLL.setOnClickListener(this);
        tuesdayLL.setOnClickListener(this);
        wednesdayLL.setOnClickListener(this);
        thursdayLL.setOnClickListener(this);
        fridayLL.setOnClickListener(this);
        saturdayLL.setOnClickListener(this);
        sundayLL.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);

        showPickedTicks();

        return view;
    }

    /**
     * Only ever makes ticks visible, so ticks for days missing from the list stay as the layout
     * inflated them. For example, [1, 5] shows the Monday and Friday ticks, and values outside
     * 1..7 are ignored. A null list becomes an empty one so toggleDay can add to it.
     */
    private void showPickedTicks() {
        if (list == null) {
            list = new ArrayList<>();
            return;
        }
        if (list.indexOf(1) != -1) {
            mondayIv.setVisibility(View.VISIBLE);
        }

        if (list.indexOf(2) != -1) {
            tuesdayIv.setVisibility(View.VISIBLE);
        }

        if (list.indexOf(3) != -1) {
            wednesdayIv.setVisibility(View.VISIBLE);
        }

        if (list.indexOf(4) != -1) {
            thursdayIv.setVisibility(View.VISIBLE);
        }

        if (list.indexOf(5) != -1) {
            fridayIv.setVisibility(View.VISIBLE);
        }

        if (list.indexOf(6) != -1) {
            saturdayIv.setVisibility(View.VISIBLE);
        }

        if (list.indexOf(7) != -1) {
            sundayIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes Integer, not int, so remove(day) removes the value rather than the element at that
     * index. Adding re-sorts, so [1, 5] plus 3 becomes [1, 3, 5].
     */
    private void toggleDay(Integer day) {
        // indexOf and remove(Object) act only on the first match, so a duplicated day such as [3,
        // 3] toggled on 3 leaves [3].
        if (list.indexOf(day) != -1) {
            list.remove(day);
        } else {
            list.add(day);
            Collections.sort(list);
        }
    }

    /**
     * Flips the image independently of the list. The two stay in step only because both start from
     * the same list in showPickedTicks and every row tap calls both.
     */
    private void toggleTick(ImageView imageView){
        if(imageView.getVisibility() == View.VISIBLE){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onEnsure receives the dialog's own working copy, with days in ascending order when they were
     * added by taps.
     */
    public interface OnSettingDialogListener {
        void onEnsure(List<Integer> list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_lib_ui) {
            dismiss();
        } else if (v.getId() == R.id.tv_submit_lib_ui) {
            // setOnDialogListener must have been called before submit is tapped, because the
            // listener is called here without a null check.
            mOnDialogListener.onEnsure(list);
            dismiss();
        } else if (v.getId() == R.id.ll_select_monday_lib_ui) {
            // Tapping Monday while the list is [1, 5] hides the Monday tick and leaves [5];
            // tapping it again shows the tick and restores [1, 5].
            toggleTick(mondayIv);
            toggleDay(1);
        } else if (v.getId() == R.id.ll_select_tuesday_lib_ui) {
            toggleTick(tuesdayIv);
            toggleDay(2);
        } else if (v.getId() == R.id.ll_select_wednesday_lib_ui) {
            toggleTick(wednesdayIv);
            toggleDay(3);
        } else if (v.getId() == R.id.ll_select_thursday_lib_ui) {
            toggleTick(thursdayIv);
            toggleDay(4);
        } else if (v.getId() == R.id.ll_select_friday_lib_ui) {
            toggleTick(fridayIv);
            toggleDay(5);
        } else if (v.getId() == R.id.ll_select_saturday_lib_ui) {
            toggleTick(saturdayIv);
            toggleDay(6);
        } else if (v.getId() == R.id.ll_select_sunday_lib_ui) {
            toggleTick(sundayIv);
            toggleDay(7);
        }
    }

    public void setOnDialogListener(OnSettingDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }
}
