/*
 * Checks six price strings, pre-fills input hints from a saved price record and sends a price
 * configuration to MeService, reporting each outcome to the view held in mView. The methods share
 * no state besides mView and do not call each other. validatePrices only calls mView.submitForm
 * when every check passes and sends nothing itself. submitPrices does no checking of its own, so
 * any validation has to happen before it is called.
 */
package com.torrelix.heataddition.me.presenter

import com.torrelix.common.net.ApiResponse
import com.torrelix.common.net.ProgressSubscriber
import com.torrelix.common.util.StringUtils
import com.torrelix.heataddition.lib_common.util.DecimalChecker
import com.torrelix.heataddition.lib_common.util.NumberCompare
import com.torrelix.heataddition.lib_common.util.bindSchedulers
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.EditTextView
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoFlagEditTextView
import com.torrelix.heataddition.me.net.api.MeService
import com.torrelix.heataddition.me.net.entities.MePriceListInfo

class PriceEditPresenter : BasePresenter<BoilerContract.BoilerView>() {

    /**
     * The generic priceInfo is cast to MePriceListInfo.DataBean without a type check. Hints change
     * only when isEdit is non-zero, and each field changes only when its price is non-empty. For
     * example, isEdit = 1 with an empty waterPrice updates five hints and leaves the water field's
     * hint as it was; isEdit = 0 changes nothing.
     */
    fun <E> showPriceHints(gasTxt: EditTextView, waterTxt: EditTextView, steamTxt: EditTextView, buyElectTxt: EditTextView, saleElectTxt: NoFlagEditTextView, condensationTxt: NoFlagEditTextView, priceInfo: E) {
        // A value of another type throws ClassCastException here. Because the target type is
        // non-null, a null priceInfo also throws instead of skipping the hints.
        val bean = priceInfo as MePriceListInfo.DataBean
        if (bean.isEdit != 0) {
            if (StringUtils.isNotEmpty(bean.naturalGasPrice)) {
                gasTxt.setEditInputHint(bean.naturalGasPrice)
            }
            if (StringUtils.isNotEmpty(bean.waterPrice)) {
                waterTxt.setEditInputHint(bean.waterPrice)
            }
            if (StringUtils.isNotEmpty(bean.steamPrice)) {
                steamTxt.setEditInputHint(bean.steamPrice)
            }
            if (StringUtils.isNotEmpty(bean.purchaseElectricityPrice)) {
                buyElectTxt.setEditInputHint(bean.purchaseElectricityPrice)
            }
            if (StringUtils.isNotEmpty(bean.sellElectricityPrice)) {
                saleElectTxt.setEditInputHint(bean.sellElectricityPrice)
            }
            if (StringUtils.isNotEmpty(bean.condensateRecoveryPrice)) {
                condensationTxt.setEditInputHint(bean.condensateRecoveryPrice)
            }
        }
    }

    /**
     * Reports only the first failing field, in the order gas, water, steam, purchase electricity,
     * then sell electricity and condensate. The first four are required and the last two are
     * checked only when non-empty. On success it calls submitForm and submits nothing.
     */
    fun validatePrices(mGasEt: String?, mWaterEt: String?, mSteamEt: String?, mElectricityEt: String?, mElectricitySaleEt: String?, mCondenseWaterEt: String?) {
        when {
        // 判断文本是否为空
            StringUtils.isBlank(mGasEt) -> mView.showError("请您输入燃气单价！")
        // 判断燃气单价输入格式
            !DecimalChecker.isValid(mGasEt!!) -> mView.showError("燃气单价范围：0＜输入值≤100，小数点后最多2位")
        // 判断燃气单价是否大于0
            !NumberCompare.isGreaterThan(mGasEt.toDouble(), 0.0) -> mView.showError("燃气单价范围：0＜输入值≤100，小数点后最多2位")
        // 判断燃气单价不超过100
            !NumberCompare.isLessOrEqual(mGasEt.toDouble(), 100.0) -> mView.showError("燃气单价范围：0＜输入值≤100，小数点后最多2位")


        // 判断文本是否为空
            StringUtils.isBlank(mWaterEt) -> mView.showError("请您输入水单价")
        // 判断水单价输入格式
            !DecimalChecker.isValid(mWaterEt!!) -> mView.showError("水单价范围：0＜输入值≤100，小数点后最多2位")
        // 判断水单价是否大于0
            !NumberCompare.isGreaterThan(mWaterEt.toDouble(), 0.0) -> mView.showError("水单价范围：0＜输入值≤100，小数点后最多2位")
        // 判断水单价不超过100
            !NumberCompare.isLessOrEqual(mWaterEt.toDouble(), 100.0) -> mView.showError("水单价范围：0＜输入值≤100，小数点后最多2位")

        // 判断文本是否为空
            StringUtils.isBlank(mSteamEt) -> mView.showError("请您输入蒸汽单价")
        // 判断蒸汽单价输入格式
            !DecimalChecker.isValid(mSteamEt!!) -> mView.showError("蒸汽单价范围：0＜输入值≤1000，小数点后最多2位")
        // 判断蒸汽单价是否大于0
            !NumberCompare.isGreaterThan(mSteamEt.toDouble(), 0.0) -> mView.showError("蒸汽单价范围：0＜输入值≤1000，小数点后最多2位")
        // 判断蒸汽单价不超过1000
            !NumberCompare.isLessOrEqual(mSteamEt.toDouble(), 1000.0) -> mView.showError("蒸汽单价范围：0＜输入值≤1000，小数点后最多2位")

        // 判断文本是否为空
            StringUtils.isBlank(mElectricityEt) -> mView.showError("请您输入购电单价")
        // 判断购电单价输入格式
            !DecimalChecker.isValid(mElectricityEt!!) -> mView.showError("购电单价范围：0＜输入值≤100，小数点后最多2位")
        // 判断购电单价是否大于0
            !NumberCompare.isGreaterThan(mElectricityEt.toDouble(), 0.0) -> mView.showError("购电单价范围：0＜输入值≤100，小数点后最多2位")
        // 判断购电单价不超过100
            !NumberCompare.isLessOrEqual(mElectricityEt.toDouble(), 100.0) -> mView.showError("购电单价范围：0＜输入值≤100，小数点后最多2位")
            else -> {
                // The sell price is optional. Inside else the when has already matched, so each
                // failure must return to skip the remaining checks and submitForm.
                if (StringUtils.isNotEmpty(mElectricitySaleEt)) {
                    // 判断售电单价输入格式
                    if (!DecimalChecker.isValid(mElectricitySaleEt!!)) {
                        // return leaves validatePrices entirely, so the condensate checks and
                        // submitForm do not run.
                        mView.showError("售电单价范围：0＜输入值≤100，小数点后最多2位")
                        return
                    }
                    // 判断售电单价是否大于0
                    if (!NumberCompare.isGreaterThan(mElectricitySaleEt.toDouble(), 0.0)) {
                        mView.showError("售电单价范围：0＜输入值≤100，小数点后最多2位")
                        return
                    }
                    // 判断售电单价不超过100
                    if (!NumberCompare.isLessOrEqual(mElectricitySaleEt.toDouble(), 100.0)) {
                        mView.showError("售电单价范围：0＜输入值≤100，小数点后最多2位")
                        return
                    }
                }

                // Condensate is checked only after the sell price is empty or has passed all of
                // its checks.
                if (StringUtils.isNotEmpty(mCondenseWaterEt)) {
                    // 判断冷凝水单价输入格式
                    if (!DecimalChecker.isValid(mCondenseWaterEt!!)) {
                        mView.showError("冷凝水单价范围：0＜输入值≤100，小数点后最多2位")
                        return
                    }
                    // 判断冷凝水单价是否大于0
                    if (!NumberCompare.isGreaterThan(mCondenseWaterEt.toDouble(), 0.0)) {
                        mView.showError("冷凝水单价范围：0＜输入值≤100，小数点后最多2位")
                        return
                    }
                    // 判断冷凝水单价不超过100
                    if (!NumberCompare.isLessOrEqual(mCondenseWaterEt.toDouble(), 100.0)) {
                        mView.showError("冷凝水单价范围：0＜输入值≤100，小数点后最多2位")
                        return
                    }
                }
                // 以上校验全部通过
                mView.submitForm()
            }
        }
    }

    /**
     * The arguments are passed to savePriceConfig by position. Most of them are Strings, so the
     * compiler will not catch two of them being swapped. Only the condensate and sell prices may
     * be null.
     */
    fun submitPrices(baseActivity: BaseActivity, condensateRecoveryPrice: String?, naturalGasPrice: String, purchaseElectricityPrice: String, sellElectricityPrice: String?, stationId: String, stationName: String, steamPrice: String, waterPrice: String) {
        MeService.getInstance().savePriceConfig(condensateRecoveryPrice, naturalGasPrice, purchaseElectricityPrice, sellElectricityPrice, stationId, stationName, steamPrice, waterPrice).bindSchedulers(baseActivity)
                .subscribe(object : ProgressSubscriber<ApiResponse>(baseActivity, true) {
                    // Any response delivered to onNext counts as success, and its content is not
                    // read. onError is not overridden here, so on failure the view gets no
                    // callback from this presenter.
                    override fun onNext(response: ApiResponse) {
                        mView.onSubmitSuccess()
                    }
                })
    }
}
