/*
 * Validates and saves a boiler configuration whose rated fields are evaporation capacity, pressure
 * and temperature, and fills its edit inputs from the stored record. loadBoilerInfo fetches the
 * record for a device and station and passes its data to the view's showBoilerInfo. showBoilerType
 * and showBoilerHints take such a record as a generic value and cast it to MeEQPEchoBean.DataBean.
 * checkInputs reports the first failing field through showError or calls submitForm on the view,
 * and submitBoilerInfo sends the whole configuration and reports back through onSubmitSuccess.
 */
package com.torrelix.heataddition.me.presenter

import android.annotation.SuppressLint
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

class BoilerInfoPresenter2 : BasePresenter<EditPriceContract.EditPriceView>() {

    /**
     * Precondition: o is a non-null MeEQPEchoBean.DataBean; any other value, null included, makes
     * the cast throw.
     */
    fun <E> showBoilerType(tTxt: TextView, o: E) {
        val data = (o as MeEQPEchoBean.DataBean)
        tTxt.text = data.boilerTypeName
    }

    /**
     * Only non-empty record fields replace a hint, so an empty field leaves that input's hint
     * unchanged; the pressure input takes its hint from data.compress, while the other inputs map
     * to the fields matching their names.
     */
    fun <E> showBoilerHints(bType: EditTextView, bEvaporation: EditTextView, bPressure: EditTextView, bTemp: EditTextView, o: E) {
        val data = (o as MeEQPEchoBean.DataBean)
        if (StringUtils.isNotEmpty(data.boilerModel)) {
            bType.setEditInputHint(data.boilerModel)
        }
        if (StringUtils.isNotEmpty(data.evaporationCapacity)) {
            bEvaporation.setEditInputHint(data.evaporationCapacity)
        }
        if (StringUtils.isNotEmpty(data.compress)) {
            bPressure.setEditInputHint(data.compress)
        }
        if (StringUtils.isNotEmpty(data.temperature)) {
            bTemp.setEditInputHint(data.temperature)
        }
    }

    /**
     * Checks run in field order and return at the first failure, so only one error is shown at a
     * time. submitForm is reached only when every field passes.
     */
    fun checkInputs(boilerModel: String?, evaporationCapacity: String?, pressure: String?, temperature: String?) {
        if (StringUtils.isBlank(boilerModel)) {
            view.showError("请您输入锅炉型号！")
            return
        }
        // The model allows up to 50 characters: 50 pass, 51 show the length error.
        if (boilerModel!!.length > 50) {
            view.showError("请您输入请输入锅炉型号（最多50个字符）")
            return
        }
        if (StringUtils.isBlank(evaporationCapacity)) {
            view.showError("请您输入额定蒸发量")
            return
        }
        if (!DecimalChecker.isValid(evaporationCapacity!!)) {
            view.showError("额定蒸发量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(evaporationCapacity.toDouble(), 0.0)) {
            view.showError("额定蒸发量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(evaporationCapacity.toDouble(), 100.0)) {
            view.showError("额定蒸发量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (StringUtils.isBlank(pressure)) {
            view.showError("请您输入额定工作压力！")
            return
        }
        // Pressure has the tightest upper bound, 10.0, against 100.0 for evaporation capacity and
        // 1000.0 for temperature, so an entry of 50 is within the capacity bound but above this
        // one.
        if (!DecimalChecker.isValid(pressure!!)) {
            view.showError("额定工作压力范围：0＜输入值＜10，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(pressure.toDouble(), 0.0)) {
            view.showError("额定工作压力范围：0＜输入值＜10，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(pressure.toDouble(), 10.0)) {
            view.showError("额定工作压力范围：0＜输入值＜10，小数点后最多2位")
            return
        }
        if (StringUtils.isBlank(temperature)) {
            view.showError("请您输入额定温度")
            return
        }
        if (!DecimalChecker.isValid(temperature!!)) {
            view.showError("额定温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(temperature.toDouble(), 0.0)) {
            view.showError("额定温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(temperature.toDouble(), 1000.0)) {
            view.showError("额定温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        // Reached only when all four fields pass; nothing is sent here, the view is only
        // signalled.
        view.submitForm()
    }

    /**
     * The returned subscription is not kept. When a response arrives, the view is told
     * onSubmitSuccess.
     */
    @SuppressLint("CheckResult")
    fun submitBoilerInfo(baseActivity: BaseActivity, boilerModel: String, boilerType: Int, boilerTypeName: String, compress: String, deviceId: String, enteringWaterTemperature: String, equipmentName: String,
                         evaporationCapacity: String, flowRate: String, fuelCategory: String, leavingWaterTemperature: String, stationId: String, temperature: String, workingMedium: String) {
        // Arguments are positional and nearly all String, so swapping two would still compile;
        // they follow the alphabetical parameter order. enteringWaterTemperature, flowRate,
        // fuelCategory and leavingWaterTemperature are sent as given, since checkInputs here does
        // not examine them.
        val observable = MeService.getInstance()
                .saveBoilerConfig(boilerModel,
                        boilerType,
                        boilerTypeName,
                        compress,
                        deviceId,
                        enteringWaterTemperature,
                        equipmentName,
                        evaporationCapacity,
                        flowRate,
                        fuelCategory,
                        leavingWaterTemperature,
                        stationId,
                        temperature,
                        workingMedium)

        observable.bindSchedulers(baseActivity)
                .subscribe(object : ProgressSubscriber<ApiResponse>(baseActivity, true) {
                    // The response body is not read: any ApiResponse delivered here counts as
                    // success, and other outcomes are left to ProgressSubscriber.
                    override fun onNext(response: ApiResponse) {
                        view.onSubmitSuccess()
                    }
                })
    }

    /**
     * Fetches the stored configuration for one device at one station and passes its data, which
     * may be null, to showBoilerInfo.
     */
    fun loadBoilerInfo(baseActivity: BaseActivity, deviceId: String, stationId: String) {
        MeService.getInstance().getEquipmentEchoData(deviceId, stationId).bindSchedulers(baseActivity)
                .subscribe(object : ProgressSubscriber<ApiResponse>(baseActivity, true) {
                    override fun onNext(response: ApiResponse) {
                        // The as cast throws if the response is not a MeEQPEchoBean, so from this
                        // call handleEcho never receives a null bean.
                        handleEcho(response as MeEQPEchoBean)
                    }

                    // Declared on the anonymous subscriber, so it can be called only from inside
                    // it; bean?.data gives null to the view when the record carries no data.
                    fun handleEcho(bean: MeEQPEchoBean?) {
                        view.showBoilerInfo(bean?.data)
                    }
                })
    }
}
