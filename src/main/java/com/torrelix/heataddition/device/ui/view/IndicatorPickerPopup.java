/*
 * Builds one TextView per name inside ll_indicator_list, tags each with its index, and shows the
 * list as a drop-down under an anchor. Tapping a row records it as selected, recolors all rows,
 * closes the popup and then forwards the tapped view to the listener, which can read the index
 * from the view's tag. selectedPosition survives setData, so the highlight is reapplied to the new
 * rows.
 */
package com.torrelix.heataddition.device.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrelix.heataddition.device.R;

import java.util.List;

/**
 * 指标类型选择：下拉列表，每行的 tag 为其位置（Integer）；点选后记住该行并关闭
 */
public class IndicatorPickerPopup extends PopupWindow {
    private Context context;
    private LinearLayout listLayout;
    private View.OnClickListener onItemClickListener;
    /**
     * -1 means nothing is highlighted. An index past the current rows also highlights nothing, but
     * the value is kept.
     */
    private int selectedPosition = -1;

    public IndicatorPickerPopup(Context context) {
        super(context);
        this.context = context;
        // Outside-touchable combined with a non-null transparent background lets a tap outside the
        // popup close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_indicator_picker, null);
        listLayout = view.findViewById(R.id.ll_indicator_list);
        setContentView(view);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<String> names) {
        listLayout.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_indicator_picker, listLayout, false);
            item.setText(names.get(i));
            item.setTag(i);
            item.setOnClickListener(v -> {
                setSelectedPosition((Integer) v.getTag());
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            });
            listLayout.addView(item);
        }
        setSelectedPosition(selectedPosition);
    }

    /**
     * Every row is recolored, so the previous selection turns back to white. Rows are matched by
     * child order, not by their tags.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            ((TextView) listLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(context,
                    i == position ? R.color.color_0780ED : R.color.white));
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
