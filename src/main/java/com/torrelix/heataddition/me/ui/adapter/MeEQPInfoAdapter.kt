/*
 * Binds each equipment entry to a list row: convert hands the holder and item to showBoilerInfo,
 * which fills the row's views directly. The row always shows the equipment name, then branches on
 * isEdit. When it is 0 the row shows a red placeholder, and when it is anything else it shows
 * type-specific rating lines. In both branches boilerType codes 1, 2 and 3 pick the type label's
 * text, text colour and background drawable.
 */
package com.torrelix.heataddition.me.ui.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.net.entities.MeEQPInfoBean

/*
*  我的-设备信息
*/
class MeEQPInfoAdapter @JvmOverloads constructor(layoutResId: Int  = R.layout.item_adatper_me_eqp_info): BaseQuickAdapter<MeEQPInfoBean.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MeEQPInfoBean.DataBean?) {

        showBoilerInfo(holder,item)
    }


    /**
     * bean may be null; a null bean skips the first branch and falls into the detail branch, where
     * every interpolated field prints as "null", e.g. content_one becomes "锅炉型号 null".
     */
    protected fun showBoilerInfo(holder: BaseViewHolder,bean: MeEQPInfoBean.DataBean?) {
        holder.setText(R.id.tv_eqp_into_boiler_type,bean?.equipmentName)
        // Only an isEdit of exactly 0 takes this branch; any other value, including null, is
        // treated as configured.
        if (bean != null &&bean?.isEdit==0) {
            // Sets the setting row's visibility opposite to the else branch, so a recycled holder
            // is switched back whichever state it last showed.
            holder.setGone(R.id.ll_tv_eqp_into_boiler_setting, false)
            holder.setText(R.id.tv_eqp_into_boiler_content_one,"未设置")
            // The else branch resets this colour to gray, which is needed because holders are
            // reused between rows.
            holder.setTextColor(R.id.tv_eqp_into_boiler_content_one, Color.RED)
           // Only the type label is written here; the content_two and content_three lines are not
           // touched in this branch. A boilerType outside 1 to 3, or null, leaves the label as the
           // holder last set it.
           when(bean?.boilerType){
                1->{
                    holder.setText(R.id.tv_eqp_into_boiler_name,"蒸汽锅炉")
                    holder.setTextColor(R.id.tv_eqp_into_boiler_name, ContextCompat.getColor(mContext, R.color.blue_0780ED))
                    holder.setBackgroundRes(R.id.tv_eqp_into_boiler_name, R.drawable.shape_eqp_into_gas_boiler_bg)
                }
                2->{
                    holder.setText(R.id.tv_eqp_into_boiler_name,"热水锅炉")
                    holder.setTextColor(R.id.tv_eqp_into_boiler_name, ContextCompat.getColor(mContext, R.color.color_FF9200))
                    holder.setBackgroundRes(R.id.tv_eqp_into_boiler_name, R.drawable.shape_eqp_into_water_boiler_bg)
                }
                3->{
                    holder.setText(R.id.tv_eqp_into_boiler_name,"余热锅炉")
                    holder.setTextColor(R.id.tv_eqp_into_boiler_name, ContextCompat.getColor(mContext, R.color.color_00AFC3))
                    holder.setBackgroundRes(R.id.tv_eqp_into_boiler_name, R.drawable.shape_eqp_into_heat_boiler_bg)
                }
            }

        } else {
            holder.setGone(R.id.ll_tv_eqp_into_boiler_setting, true)
            holder.setTextColor(R.id.tv_eqp_into_boiler_content_one, ContextCompat.getColor(mContext, R.color.gray_999999))
            when(bean?.boilerType){
                1->{
                    holder.setText(R.id.tv_eqp_into_boiler_name,"蒸汽锅炉")
                    holder.setTextColor(R.id.tv_eqp_into_boiler_name, ContextCompat.getColor(mContext, R.color.blue_0780ED))
                    holder.setBackgroundRes(R.id.tv_eqp_into_boiler_name, R.drawable.shape_eqp_into_gas_boiler_bg)
                    // For example, evaporationCapacity 10 and compress 1.25 give "额定蒸发量 10t |
                    // 额定工作压力 1.25Mpa".
                    holder.setText(R.id.tv_eqp_into_boiler_content_two,"额定蒸发量 ${bean?.evaporationCapacity}t | 额定工作压力 ${bean?.compress}Mpa")
                    holder.setText(R.id.tv_eqp_into_boiler_content_three,"额定温度 ${bean?.temperature}℃")
                }
                2->{
                    holder.setText(R.id.tv_eqp_into_boiler_name,"热水锅炉")
                    holder.setTextColor(R.id.tv_eqp_into_boiler_name, ContextCompat.getColor(mContext, R.color.color_FF9200))
                    holder.setBackgroundRes(R.id.tv_eqp_into_boiler_name, R.drawable.shape_eqp_into_water_boiler_bg)
                    // Hot-water rows show fuel category and flow rate instead of evaporation and
                    // pressure.
                    holder.setText(R.id.tv_eqp_into_boiler_content_two,"燃料种类 ${bean?.fuelCategory} | 额定流量 ${bean?.flowRate}t/h")
                    holder.setText(R.id.tv_eqp_into_boiler_content_three,"出水温度 ${bean?.leavingWaterTemperature}℃ | 进水温度 ${bean?.enteringWaterTemperature}℃")
                }
                3->{
                    holder.setText(R.id.tv_eqp_into_boiler_name,"余热锅炉")
                    holder.setTextColor(R.id.tv_eqp_into_boiler_name, ContextCompat.getColor(mContext, R.color.color_00AFC3))
                    holder.setBackgroundRes(R.id.tv_eqp_into_boiler_name, R.drawable.shape_eqp_into_heat_boiler_bg)
                    // Type 3 packs evaporation and pressure into different lines than type 1 does:
                    // evaporation goes on line two and pressure moves to line three.
                    holder.setText(R.id.tv_eqp_into_boiler_content_two,"工作介质 ${bean?.workingMedium} | 额定蒸发量 ${bean?.evaporationCapacity}t")
                    holder.setText(R.id.tv_eqp_into_boiler_content_three,"额定工作压力 ${bean?.compress}Mpa | 额定温度 ${bean?.temperature}℃")
                }
            }

            // This is set after the when, so the model line is written for every boilerType,
            // including unmatched ones.
            holder.setText(R.id.tv_eqp_into_boiler_content_one,"锅炉型号 ${bean?.boilerModel}")
        }
    }
}
