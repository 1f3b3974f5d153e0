/*
 * Shows, checks and saves one boiler's settings for the view. loadEquipment fetches MeEQPEchoBean
 * for a device and station and gives its data to showBoilerInfo. showBoilerType and showEditHints
 * cast their generic argument to MeEQPEchoBean.DataBean and copy its fields into the widgets.
 * validateInput checks the form fields and calls view.submitForm when all of them pass.
 * submitEquipment sends every field to saveBoilerConfig and reports success through
 * onSubmitSuccess.
 */
package com.torrelix.heataddition.me.presenter

import android.widget.TextView
import com.torrelix.common.net.ApiResponse
import com.torrelix.common.net.ProgressSubscriber
import com.torrelix.common.util.StringUtils
import com.torrelix.heataddition.lib_common.util.DecimalChecker
import com.torrelix.heataddition.lib_common.util.NumberCompare
import com.torrelix.heataddition.lib_common.util.bindSchedulers
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.EditTextView
import com.torrelix.heataddition.me.net.api.MeService
import com.torrelix.heataddition.me.net.entities.MeEQPEchoBean

/**
 * 锅炉相关P
 */
class BoilerInfoPresenter : BasePresenter<BoilerInfoContract.BoilerInfoView>() {

    /**
     * 显示锅炉类型
     */
    fun <E> showBoilerType(tTxt: TextView, data: E) {
        // The unchecked cast throws ClassCastException if data is not a MeEQPEchoBean.DataBean.
        val mData = data as MeEQPEchoBean.DataBean
        tTxt.text = mData.boilerTypeName
    }

    /**
     * 将已有数据显示为输入框提示
     */
    fun <E> showEditHints(
        bType: EditTextView, bMedia: EditTextView,
        bEvaporation: EditTextView, bPressure: EditTextView, bTemp: EditTextView, data: E) {
        val mData = data as MeEQPEchoBean.DataBean
        // Only non-empty stored values become hints, so an empty field leaves that input's current
        // hint as it is.
        if (StringUtils.isNotEmpty(mData.boilerModel))
            bType.setEditInputHint(mData.boilerModel)
        if (StringUtils.isNotEmpty(mData.workingMedium))
            bMedia.setEditInputHint(mData.workingMedium)
        if (StringUtils.isNotEmpty(mData.evaporationCapacity))
            bEvaporation.setEditInputHint(mData.evaporationCapacity)
        if (StringUtils.isNotEmpty(mData.compress))
            bPressure.setEditInputHint(mData.compress)
        if (StringUtils.isNotEmpty(mData.temperature))
            bTemp.setEditInputHint(mData.temperature)
    }

    /**
     * 其他参数输入校验
     */
    fun validateInput(
        boilerModel: String?, workingMedium: String?, evaporationCapacity: String?,
        compress: String?, temperature: String?
    ) {
        // Fields are checked in a fixed order: model, medium, evaporation, pressure, temperature.
        // Only the first failure is shown, and the method returns at once.
        if (StringUtils.isBlank(boilerModel)) {
            view.showMessage("请您输入锅炉型号！")
            return
        }
        // The limit is 50 characters, so a 51-character model is rejected.
        if (boilerModel!!.length > 50) {
            view.showMessage("请您输入请输入锅炉型号（最多50个字符）")
            return
        }
        if (StringUtils.isBlank(workingMedium)) {
            view.showMessage("请您输入工作介质！")
            return
        }
        if (workingMedium!!.length > 10) {
            view.showMessage("请输入工作介质（最多10个字符）")
            return
        }
        if (StringUtils.isBlank(evaporationCapacity)) {
            view.showMessage("请您输入额定蒸发量")
            return
        }
        if (!DecimalChecker.isValid(evaporationCapacity!!)) {
            view.showMessage("额定蒸发量范围：0＜输入值＜100，小数点后最多2位")
            return
        }

        // Both bounds are strict, so "0" fails here, "100" fails the next check and "99.99"
        // passes. All three checks show the same range message.
        if (!NumberCompare.isGreaterThan(evaporationCapacity.toDouble(), 0.0)) {
            view.showMessage("额定蒸发量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(evaporationCapacity.toDouble(), 100.0)) {
            view.showMessage("额定蒸发量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (StringUtils.isBlank(compress)) {
            view.showMessage("请您输入额定工作压力！")
            return
        }
        // Pressure follows the same checks as evaporation, with the open range 0 to 10.
        if (!DecimalChecker.isValid(compress!!)) {
            view.showMessage("额定工作压力范围：0＜输入值＜10，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(compress.toDouble(), 0.0)) {
            view.showMessage("额定工作压力范围：0＜输入值＜10，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(compress.toDouble(), 10.0)) {
            view.showMessage("额定工作压力范围：0＜输入值＜10，小数点后最多2位")
            return
        }
        if (StringUtils.isBlank(temperature)) {
            view.showMessage("请您输入额定温度")
            return
        }
        // Temperature follows the same checks, with the open range 0 to 1000.
        if (!DecimalChecker.isValid(temperature!!)) {
            view.showMessage("额定温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(temperature.toDouble(), 0.0)) {
            view.showMessage("额定温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(temperature.toDouble(), 1000.0)) {
            view.showMessage("额定温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        // submitForm is called only when every field passes. This method submits nothing.
        view.submitForm()
    }

    /**
     * 提交所有数据录入
     */
    fun submitEquipment(
        baseActivity: BaseActivity, boilerModel: String, boilerTypeId: Int, boilerTypeName: String,
        compress: String, deviceId: String, enteringWaterTemperature: String, equipmentName: String,
        evaporationCapacity: String, flowRate: String, fuelCategory: String, leavingWaterTemperature: String,
        stationId: String, temperature: String, workingMedium: String
    ) {
        // The fields are forwarded in the same order as this method's parameters, minus
        // baseActivity. The response body is ignored, and only a successful call reaches
        // onSubmitSuccess.
        MeService.getInstance()
            .saveBoilerConfig(
                boilerModel, boilerTypeId, boilerTypeName, compress, deviceId, enteringWaterTemperature,
                equipmentName, evaporationCapacity, flowRate, fuelCategory, leavingWaterTemperature, stationId,
                temperature, workingMedium
            )
            .bindSchedulers(baseActivity)
            .subscribe(object : ProgressSubscriber<ApiResponse>(baseActivity, true) {
                override fun onSuccess(response: ApiResponse?) {
                    view.onSubmitSuccess()
                }
            })
    }

    /**
     * 获取锅炉设备信息
     */
    fun loadEquipment(baseActivity: BaseActivity, deviceId: String, stationId: String) {
        // Whatever data the response carries is passed to showBoilerInfo, including null when the
        // response is null.
        MeService.getInstance()
            .getEQPEchoData(deviceId, stationId)
            .bindSchedulers(baseActivity)
            .subscribe(object : ProgressSubscriber<MeEQPEchoBean>(baseActivity, true) {
                override fun onSuccess(response: MeEQPEchoBean?) {
                    view.showBoilerInfo(response?.data)
                }
            })
    }

}
