/*
 * Binds each station price entry to a list row: convert hands off to showPriceInfo, which sets the
 * station name and then one content text view. When isEdit is 0 that view shows a red placeholder.
 * Otherwise it shows a two-line price summary in gray.
 */
package com.torrelix.heataddition.me.ui.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torrelix.common.util.StringUtils
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.net.entities.MePriceListInfo

class MePriceInfoAdapter @JvmOverloads constructor(layoutResId: Int  = R.layout.item_me_price_info):  BaseQuickAdapter<MePriceListInfo.DataBean, BaseViewHolder>(layoutResId){
    override fun convert(holder: BaseViewHolder, item: MePriceListInfo.DataBean?) {

        showPriceInfo(holder,item)
    }

    protected fun showPriceInfo(holder: BaseViewHolder,bean: MePriceListInfo.DataBean?) {
        holder.setText(R.id.tv_me_price_info_station, bean?.stationName)
        // Only isEdit equal to 0 shows the placeholder; a null bean falls through to the summary
        // branch.
        if (bean!=null&& bean?.isEdit==0) {
            holder.setText(R.id.tv_me_price_info_content, "未设置")
            holder.setTextColor(R.id.tv_me_price_info_content, Color.RED)
        } else {
            holder.setTextColor(R.id.tv_me_price_info_content, ContextCompat.getColor(mContext, R.color.gray_999999))
            // Selling-electricity and condensate prices fall back to the R.string.tv_all_empty
            // text when StringUtils.isNotEmpty rejects them. The other prices are interpolated as
            // they are, so a null gas price prints "燃气 null元/Nm³".
            holder.setText(
                R.id.tv_me_price_info_content, "燃气 ${bean?.naturalGasPrice}元/Nm³ | 水 ${bean?.waterPrice}元/t | 蒸汽 ${bean?.steamPrice}" +
                        "元/t" + "\n" + "购电 ${bean?.purchaseElectricityPrice}元/kWh | 售电 ${if (StringUtils.isNotEmpty(bean?.sellElectricityPrice)) "${bean?.sellElectricityPrice}" else mContext.getString(
                    R.string.tv_all_empty
                )}元/kWh | 冷凝水 ${if (StringUtils.isNotEmpty(bean?.condensateRecoveryPrice)) "${bean?.condensateRecoveryPrice}" else mContext.getString(
                    R.string.tv_all_empty
                )}元/t"
            )
        }
    }
}
