/*
 * Binds a list of station records to rows of one shared layout that holds two overlapping
 * variants: a heating station (type "0") and an on/off valve (any other type). getView inflates or
 * recycles a row through a ViewHolder, shows one variant's views and hides the other's. It then
 * picks which status panel to show from the record's string codes. Clicks on the row and on the
 * heating station's right panel go to the listener set by setClickListener, together with the row
 * position, so that listener has to be set before any row is clicked.
 */
package com.torrelix.heataddition.extendenergy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.heataddition.device.net.entities.HeatStationObj;
import com.torrelix.heataddition.extensiveenergy.R;

import java.util.List;

/**
 * 热站列表适配器
 */

public class HeatStationAdapter extends BaseAdapter {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Receives row clicks; stays null until setClickListener is called.
     */
    private HeatStationClickListener listener;
    /**
     * Backing list, held by reference rather than copied; it must be non-null whenever the list
     * view asks for getCount or a row.
     */
    private List<HeatStationObj> stations = null;

    /**
     * 构造方法
     *
     * @param context  上下文对象
     * @param stations 列表数据源
     */
    public HeatStationAdapter(Context context, List<HeatStationObj> stations) {
        this.context = context;
        this.stations = stations;
    }

    /**
     * Replaces the list reference without copying it and asks the list view to rebind its rows.
     */
    public void updateData(List<HeatStationObj> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow a record when the data is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {  //缓存布局为空，新构建布局
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_heat_heatstation_item,
                    parent, false);
            // Every child view is looked up once per inflated row and kept in the holder, so
            // recycled rows skip findViewById.
            viewHolder = new ViewHolder();
            viewHolder.rootLayout = convertView.findViewById(R.id.rl_root_item);
            viewHolder.boilerDeviceText = convertView.findViewById(R.id.if_station_item_device_boiler);
            viewHolder.valveDeviceText = convertView.findViewById(R.id.if_station_item_device_valve);
            viewHolder.boilerMiddleLayout = convertView.findViewById(R.id.rl_heat_boiler_middle);
            viewHolder.valveMiddleLayout = convertView.findViewById(R.id.rl_heat_valve_middle);
            viewHolder.boilerRightLayout = convertView.findViewById(R.id.rl_heat_boiler_right);
            viewHolder.valveRightLayout = convertView.findViewById(R.id.rl_heat_valve_right);
            //采暖热站--------------------
            viewHolder.boilerNameText = convertView.findViewById(R.id.tv_heat_boiler_name);
            viewHolder.evaluateText = convertView.findViewById(R.id.tv_heat_evaluate);
            viewHolder.statusNameText = convertView.findViewById(R.id.tv_heat_device_statue_name);
            viewHolder.statusIcon = convertView.findViewById(R.id.iv_station_item_device_statue);
            viewHolder.offLineLayout = convertView.findViewById(R.id.rl_heat_off_line);
            viewHolder.closeLayout = convertView.findViewById(R.id.rl_heat_close);
            viewHolder.doingLayout = convertView.findViewById(R.id.rl_heat_doing);
            viewHolder.onLayout = convertView.findViewById(R.id.rl_heat_on);
            viewHolder.doingIcon = convertView.findViewById(R.id.iv_item_middle_doing);
            //启停阀--------------------
            viewHolder.valveNameText = convertView.findViewById(R.id.tv_valve_name);
            viewHolder.valveOffLineLayout = convertView.findViewById(R.id.ll_heat_valve_off_line);
            viewHolder.valveOffLayout = convertView.findViewById(R.id.ll_heat_valve_off);
            viewHolder.valveAutoLayout = convertView.findViewById(R.id.ll_heat_valve_auto);
            viewHolder.valveDoingLayout = convertView.findViewById(R.id.ll_heat_valve_doing);
            viewHolder.valveProgressText = convertView.findViewById(R.id.tv_valve_progress);

            // The tag carries the holder to later calls that receive this view back as
            // convertView.
            convertView.setTag(viewHolder);

        } else { //缓存布局不为空，取出缓存布局
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each text and visibility below is set on every path, because a recycled row still shows
        // whatever the previous record left in it.
        final HeatStationObj obj = stations.get(position);
        if ("0".equals(obj.getType())) {        // 类型为采暖热站

            // Shows the heating station variant's three areas and hides the valve's; INVISIBLE
            // keeps their space in the layout, so both variants stay overlaid.
            viewHolder.boilerDeviceText.setVisibility(View.VISIBLE);
            viewHolder.boilerMiddleLayout.setVisibility(View.VISIBLE);
            viewHolder.boilerRightLayout.setVisibility(View.VISIBLE);
            viewHolder.valveDeviceText.setVisibility(View.INVISIBLE);
            viewHolder.valveMiddleLayout.setVisibility(View.INVISIBLE);
            viewHolder.valveRightLayout.setVisibility(View.INVISIBLE);

            if (obj.getName() != null && !"".equals(obj.getName())) {
                // Names over 5 characters are cut to the first 4 plus "...": "ABCDEFG" becomes
                // "ABCD...", while a 5-character name is shown whole.
                if (obj.getName().length() > 5) {
                    viewHolder.boilerNameText.setText(obj.getName().substring(0, 4) + "...");
                } else {
                    viewHolder.boilerNameText.setText(obj.getName());
                }
            } else {
                viewHolder.boilerNameText.setText("");
            }
            if (obj.getEvaluationScore() != null && !"".equals(obj.getEvaluationScore())) {
                viewHolder.evaluateText.setText("评分 " + obj.getEvaluationScore());
            } else {
                viewHolder.evaluateText.setText("");
            }
            // The status code picks the small icon: 0, 2 and 4 set an image, while 1 and 3 hide
            // it. Any other non-empty code leaves the icon visible with the image the recycled row
            // already had.
            if (obj.getStoveStatus() != null && !"".equals(obj.getStoveStatus())) {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                if ("0".equals(obj.getStoveStatus())) {
                    viewHolder.statusIcon.setImageResource(R.mipmap.icon_heat_off_line);
                } else if ("1".equals(obj.getStoveStatus())) {
                    viewHolder.statusIcon.setVisibility(View.GONE);
                } else if ("2".equals(obj.getStoveStatus())) {
                    viewHolder.statusIcon.setImageResource(R.mipmap.icon_heat_on);
                } else if ("3".equals(obj.getStoveStatus())) {
                        viewHolder.statusIcon.setVisibility(View.GONE);
                } else if ("4".equals(obj.getStoveStatus())) {
                    viewHolder.statusIcon.setImageResource(R.mipmap.icon_heat_stop);
                }
                // The label comes from the record's own status name, not from the code.
                viewHolder.statusNameText.setText(obj.getStoveStatusName());
            } else {
                viewHolder.statusIcon.setVisibility(View.GONE);
                viewHolder.statusNameText.setText(" -- ");
            }
            // All four middle panels are hidden first, so exactly one is visible for codes 0 to 4
            // and none for any other code.
            if (obj.getStoveStatus() != null && !"".equals(obj.getStoveStatus())) {
                viewHolder.offLineLayout.setVisibility(View.INVISIBLE);
                viewHolder.closeLayout.setVisibility(View.INVISIBLE);
                viewHolder.doingLayout.setVisibility(View.INVISIBLE);
                viewHolder.onLayout.setVisibility(View.INVISIBLE);
                if ("0".equals(obj.getStoveStatus())) {
                    viewHolder.offLineLayout.setVisibility(View.VISIBLE);

                } else if ("1".equals(obj.getStoveStatus())) {
                    // Codes 1 and 3 both show the in-progress panel and attach a spinning icon; a
                    // new animation object is created on each bind.
                    viewHolder.doingLayout.setVisibility(View.VISIBLE);
                    // Turning from 360 to 0 around the icon's centre spins it counter-clockwise,
                    // one turn every 2000 ms. A repeat count of INFINITE repeats it without end.
                    RotateAnimation rotateAnimationR = new RotateAnimation(360, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimationR.setInterpolator(new LinearInterpolator());//不停顿
                    rotateAnimationR.setDuration(2000);//设置动画持续周期
                    rotateAnimationR.setRepeatCount(Animation.INFINITE);//设置重复次数
                    rotateAnimationR.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                    rotateAnimationR.setStartOffset(0);//执行前的等待时间
                    viewHolder.doingIcon.setAnimation(rotateAnimationR);

                } else if ("2".equals(obj.getStoveStatus())) {
                    viewHolder.onLayout.setVisibility(View.VISIBLE);
                } else if ("3".equals(obj.getStoveStatus())) {
                    viewHolder.doingLayout.setVisibility(View.VISIBLE);
                    RotateAnimation rotateAnimationR = new RotateAnimation(360, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimationR.setInterpolator(new LinearInterpolator());//不停顿
                    rotateAnimationR.setDuration(2000);//设置动画持续周期
                    rotateAnimationR.setRepeatCount(Animation.INFINITE);//设置重复次数
                    rotateAnimationR.setFillAfter(true);//动画执行完后是否停留在执行完的状态
                    rotateAnimationR.setStartOffset(0);//执行前的等待时间
                    viewHolder.doingIcon.setAnimation(rotateAnimationR);
                } else if ("4".equals(obj.getStoveStatus())) {
                    viewHolder.closeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.offLineLayout.setVisibility(View.INVISIBLE);
                viewHolder.closeLayout.setVisibility(View.INVISIBLE);
                viewHolder.doingLayout.setVisibility(View.INVISIBLE);
                viewHolder.onLayout.setVisibility(View.INVISIBLE);
            }
        } else {        // 类型为启停阀
            // Valve variant: the mirror image of the visibility switch above.
            viewHolder.boilerDeviceText.setVisibility(View.INVISIBLE);
            viewHolder.boilerMiddleLayout.setVisibility(View.INVISIBLE);
            viewHolder.boilerRightLayout.setVisibility(View.INVISIBLE);
            viewHolder.valveDeviceText.setVisibility(View.VISIBLE);
            viewHolder.valveMiddleLayout.setVisibility(View.VISIBLE);
            viewHolder.valveRightLayout.setVisibility(View.VISIBLE);

            if (obj.getName() != null && !"".equals(obj.getName())) {
                // Valve names keep 5 characters before "...": "ABCDEFG" becomes "ABCDE...", one
                // character more than a heating station name keeps.
                if (obj.getName().length() > 5) {
                    viewHolder.valveNameText.setText(obj.getName().substring(0, 5) + "...");
                } else {
                    viewHolder.valveNameText.setText(obj.getName());
                }
            } else {
                viewHolder.valveNameText.setText("");
            }
            // All four valve panels start hidden; the chain below shows at most one of them.
            viewHolder.valveOffLineLayout.setVisibility(View.INVISIBLE);
            viewHolder.valveOffLayout.setVisibility(View.INVISIBLE);
            viewHolder.valveAutoLayout.setVisibility(View.INVISIBLE);
            viewHolder.valveDoingLayout.setVisibility(View.INVISIBLE);
            // The checks run in order: an offline status wins over any mode, then mode 4 shows the
            // automatic panel, then mode 3 looks at the status. A mode 3 valve whose status is
            // neither 1 nor 2, or a valve in any other mode, leaves every panel hidden.
            if (obj.getValveStatus() != null && "0".equals(obj.getValveStatus())) {      // 0 离线
                viewHolder.valveOffLineLayout.setVisibility(View.VISIBLE);
            } else if (obj.getValveMode() != null && "4".equals(obj.getValveMode())) {   // 4 自动

                viewHolder.valveAutoLayout.setVisibility(View.VISIBLE);

            } else if (obj.getValveMode() != null && "3".equals(obj.getValveMode())) {

                if ("1".equals(obj.getValveStatus())) {       // 关闭中

                    viewHolder.valveDoingLayout.setVisibility(View.VISIBLE);
                    // Progress text is shown as received; an absent or empty value falls back to
                    // "0%".
                    if (obj.getProgress() != null && !"".equals(obj.getProgress())) {
                        viewHolder.valveProgressText.setText(obj.getProgress());
                    } else {
                        viewHolder.valveProgressText.setText("0%");
                    }
                } else if ("2".equals(obj.getValveStatus())) {      // 已关闭
                    viewHolder.valveOffLayout.setVisibility(View.VISIBLE);
                }

            }
        }
        // Listeners are rebuilt on each bind, so the captured position matches the record now
        // shown in this row; isTag is always passed as false from here.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRootClick(v, position, false);
            }
        });
        // Only the heating station's right panel forwards a separate click; none of the valve's
        // panels gets one.
        viewHolder.boilerRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBoilerRightClick(v, position, false);
            }
        });
        return convertView;
    }

    /**
     * 设置点击事件监听
     */
    public void setClickListener(HeatStationClickListener listener) {
        // Must be called before any row is clicked, because the click handlers call the listener
        // without a null check.
        this.listener = listener;
    }

    /**
     * 用于监听各种点击事件
     */
    public interface HeatStationClickListener {
        /**
         * position is the adapter row; isTag is a flag that this adapter always sends as false.
         */
        void onRootClick(View v, int position, Boolean isTag);

        void onBoilerRightClick(View v, int position, Boolean isTag);
    }

    /**
     * 复用view时，ViewHolder配合使用
     */
    class ViewHolder {
        /**
         * Holds every child view of one row for both variants, so a recycled row can switch
         * variant without new lookups.
         */
        public RelativeLayout rootLayout;
        public TextView boilerDeviceText, valveDeviceText;
        public RelativeLayout boilerMiddleLayout, valveMiddleLayout;
        public RelativeLayout boilerRightLayout, valveRightLayout;
        //采暖热站----------------
        public TextView boilerNameText;
        public TextView evaluateText;
        public TextView statusNameText;
        public ImageView statusIcon;
        public RelativeLayout offLineLayout, closeLayout, doingLayout, onLayout;
        public ImageView doingIcon;
        //启停阀------------------
        public TextView valveNameText;
        public LinearLayout valveOffLineLayout, valveOffLayout, valveAutoLayout, valveDoingLayout;
        public TextView valveProgressText;
    }
}
