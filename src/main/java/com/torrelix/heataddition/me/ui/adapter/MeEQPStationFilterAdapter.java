/*
 * Adapts a list of station entries to a drop-down menu. Each row is a text view showing the
 * entry's name, with the selected row in blue and the others in gray. getView reuses a recycled
 * row's tagged holder or inflates a new row, then bindViewHolder fills it. The list is typed
 * List<?>, but every item must be a StationInfoBean.DataBean, because binding casts it.
 */
package com.torrelix.heataddition.me.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.heataddition.me.R;
import com.torrelix.heataddition.me.R2;
import com.torrelix.heataddition.me.net.entities.StationInfoBean;

import java.util.List;

//过滤器adapter
public class MeEQPStationFilterAdapter extends BaseAdapter {
    private Context context;
    private List<?> items;
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another; -1 turns
     * highlighting off.
     */
    private int selectedPosition = 0;// 选中的位置

    public MeEQPStationFilterAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 设置选中的position,并通知列表刷新
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redrawing all visible rows is what moves the highlight from the old row to the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never asked for a position
        // in a missing list.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // The holder was stored as the tag when this row was first inflated, so a recycled row
            // reuses its already bound text view.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with no parent, so the root's layout parameters from
            // item_down_menu are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_down_menu,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindViewHolder(position, holder);
        return convertView;
    }

    /**
     * viewholder 视图赋值
     */
    private void bindViewHolder(int position, ViewHolder holder) {
        holder.mText.setText(((StationInfoBean.DataBean) items.get(position)).name);
        // 选中状态颜色的变更
        if (selectedPosition != -1) {
            // When selectedPosition is -1 neither colour is set, and a recycled row keeps whatever
            // colour it had before.
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(
                        R.color.blue_0780ED));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(
                        R.color.gray_999999));
            }
        }
    }

    static class ViewHolder {
        @BindView(R2.id.tv_down_menu_view)
        TextView mText;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Unlike setSelectedPosition, this does not call notifyDataSetChanged; the list redraws only
     * when the adapter is next notified.
     */
    public void setItems(List<StationInfoBean.DataBean> items) {
        this.items = items;
    }

}
