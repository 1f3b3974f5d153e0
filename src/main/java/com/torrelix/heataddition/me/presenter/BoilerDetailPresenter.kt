/*
 * Validates and saves a boiler configuration covering model, fuel, flow rate and water
 * temperatures, and fills its edit screen from the stored record. loadBoilerInfo fetches the
 * record for a device and station and hands its data to the view's showBoilerInfo. showBoilerType
 * and showBoilerHints take such a record as a generic value and cast it to MeEQPEchoBean.DataBean.
 * checkInputs either reports the first failing field through showError or calls submitForm on the
 * view, and submitBoilerInfo sends the full configuration and reports back through
 * onSubmitSuccess. All results reach the screen through the presenter's view rather than through
 * return values.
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

class BoilerDetailPresenter : BasePresenter<PriceListContract.PriceListView>() {

    /**
     * Precondition: o is a non-null MeEQPEchoBean.DataBean; any other value, null included, makes
     * the cast throw.
     */
    fun <E> showBoilerType(tTxt: TextView, o: E) {
        val data = (o as MeEQPEchoBean.DataBean)
        tTxt.text = data.boilerTypeName
    }

    /**
     * Each hint is set only when its record field is non-empty, so an empty field leaves that
     * input's current hint as it was; inputs map in parameter order to model, fuel category, flow
     * rate, leaving (out) and entering (in) water temperature.
     */
    fun <E> showBoilerHints(bType: EditTextView, bFuel: EditTextView, bFlow: EditTextView, bOut: EditTextView, bIn: EditTextView, o: E) {
        val data = (o as MeEQPEchoBean.DataBean)
        if (StringUtils.isNotEmpty(data.boilerModel)) {
            bType.setEditInputHint(data.boilerModel)
        }
        if (StringUtils.isNotEmpty(data.fuelCategory)) {
            bFuel.setEditInputHint(data.fuelCategory)
        }
        if (StringUtils.isNotEmpty(data.flowRate)) {
            bFlow.setEditInputHint(data.flowRate)
        }
        if (StringUtils.isNotEmpty(data.leavingWaterTemperature)) {
            bOut.setEditInputHint(data.leavingWaterTemperature)
        }
        if (StringUtils.isNotEmpty(data.enteringWaterTemperature)) {
            bIn.setEditInputHint(data.enteringWaterTemperature)
        }
    }

    /**
     * Checks run in field order and return at the first failure, so only one error is shown at a
     * time. submitForm is reached only when every field passes.
     */
    fun checkInputs(boilerModel: String?, fuelCategory: String?, flowRate: String?, leavingWaterTemperature: String?, enteringWaterTemperature: String?) {
        if (StringUtils.isBlank(boilerModel)) {
            view.showError("请您输入锅炉型号！")
            return
        }
        // The model allows up to 50 characters: a 50-character model passes, and one of 51 shows
        // the length error.
        if (boilerModel!!.length > 50) {
            view.showError("请您输入请输入锅炉型号（最多50个字符）")
            return
        }
        if (StringUtils.isBlank(fuelCategory)) {
            view.showError("请您输入燃料种类！")
            return
        }
        // Fuel category allows at most 10 characters, so a 10-character value passes and an
        // 11-character value is rejected.
        if (fuelCategory!!.length > 10) {
            view.showError("请输入燃料种类(最多10个字符)")
            return
        }
        if (StringUtils.isBlank(flowRate)) {
            view.showError("请您输入额定流量!")
            return
        }
        if (!DecimalChecker.isValid(flowRate!!)) {
            view.showError("额定流量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(flowRate.toDouble(), 0.0)) {
            view.showError("额定流量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(flowRate.toDouble(), 100.0)) {
            view.showError("额定流量范围：0＜输入值＜100，小数点后最多2位")
            return
        }
        if (StringUtils.isBlank(leavingWaterTemperature)) {
            view.showError("请您输入出水温度！")
            return
        }
        // Leaving and entering temperatures share the bounds 0.0 and 1000.0 given to
        // NumberCompare, ten times the flow-rate upper bound of 100.0.
        if (!DecimalChecker.isValid(leavingWaterTemperature!!)) {
            view.showError("出水温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(leavingWaterTemperature.toDouble(), 0.0)) {
            view.showError("出水温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(leavingWaterTemperature.toDouble(), 1000.0)) {
            view.showError("出水温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (StringUtils.isBlank(enteringWaterTemperature)) {
            view.showError("请您输入进水温度")
            return
        }
        if (!DecimalChecker.isValid(enteringWaterTemperature!!)) {
            view.showError("进水温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isGreaterThan(enteringWaterTemperature.toDouble(), 0.0)) {
            view.showError("进水温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        if (!NumberCompare.isLessThan(enteringWaterTemperature.toDouble(), 1000.0)) {
            view.showError("进水温度范围：0＜输入值＜1000，小数点后最多2位")
            return
        }
        // Only a full pass reaches this call; nothing is sent here, the view is only signalled.
        view.submitForm()
    }

    /**
     * Every configuration field is sent, including compress, temperature and evaporationCapacity,
     * which this screen's checkInputs never validates. On a response, the view is told onSubmitSuccess.
     */
    fun submitBoilerInfo(baseActivity: BaseActivity, boilerModel: String, boilerType: Int, boilerTypeName: String, compress: String, deviceId: String, enteringWaterTemperature: String, equipmentName: String,
                         evaporationCapacity: String, flowRate: String, fuelCategory: String, leavingWaterTemperature: String, stationId: String, temperature: String, workingMedium: String) {
        // Arguments are positional and nearly all String, so swapping two would still compile;
        // they follow this method's parameter order, which is alphabetical.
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
                    // success. Only onNext is overridden, so other outcomes are left to
                    // ProgressSubscriber.
                    override fun onNext(response: ApiResponse) {
                        view.onSubmitSuccess()
                    }
                })
    }

    fun loadBoilerInfo(baseActivity: BaseActivity, deviceId: String, stationId: String) {
        MeService.getInstance().getEquipmentEchoData(deviceId, stationId).bindSchedulers(baseActivity)
                .subscribe(object : ProgressSubscriber<ApiResponse>(baseActivity, true) {
                    override fun onNext(response: ApiResponse) {
                        // The as cast throws if the response is not a MeEQPEchoBean, so from this
                        // call handleEcho never receives a null bean.
                        handleEcho(response as MeEQPEchoBean)
                    }

                    fun handleEcho(bean: MeEQPEchoBean?) {
                        // A null bean or null data is still passed to showBoilerInfo.
                        view.showBoilerInfo(bean?.data)
                    }
                })
    }
}
