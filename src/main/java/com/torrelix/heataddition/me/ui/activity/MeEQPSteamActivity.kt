/*
 * Lets the user edit a boiler's settings for the device and station passed in the starting intent.
 * The ids are read from the extras in initListener and later used with non-null assertions when
 * loading and submitting, so both extras must be present. The sure button asks the presenter to
 * check the inputs, submitForm sends them, and showError shows a tip that tipsHandler hides two
 * seconds later. Leaving through the cancel dialog or after a successful submit posts a
 * "refresh_eqp" event, which MeEQPInfoActivity handles by reloading its list.
 */
package com.torrelix.heataddition.me.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.CancelSettingDialog
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.presenter.BoilerInfoPresenter2
import com.torrelix.heataddition.me.presenter.EditPriceContract
import kotlinx.android.synthetic.main.activity_me_eqp_steam_boiler.*
import org.simple.eventbus.EventBus

@Route(path = "/me/eqp_setting")
open class MeEQPSteamActivity : BaseMvpActivity<BoilerInfoPresenter2>(), View.OnClickListener, EditPriceContract.EditPriceView {

    override fun providePresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_me_eqp_steam_boiler
    }

    private var cancelDialog: CancelSettingDialog? = null
    /**
     * Filled from the intent in initListener and read again by initEvent and submitForm.
     */
    var deviceId: String? = null
    var stationId: String? = null

    override fun initListener() {
        super.initListener()
        deviceId = intent.getStringExtra("deviceId")
        stationId = intent.getStringExtra("stationId")
    }

    override fun initEvent() {
        super.initEvent()
        presenter.loadBoilerInfo(this, deviceId!!, stationId!!)
    }

    override fun initRequest() {
        super.initRequest()
        tvMeInfoCancel.setOnClickListener(this)
        tvMeInfoSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the two buttons registered in initRequest use this listener, so v is one of them.
        when (v!!.id) {
            // Inputs are only checked here. The actual submit is sent from submitForm.
            R.id.tvMeInfoSure -> {
                presenter.checkInputs(tvMeEQPBoilerType.getEditInput(),
                        tvMeEQPBoilerEvaporate.getEditInput(), tvMeEQPBoilerPressure.getEditInput(), tvMeEQPBoilerTemp.getEditInput())
            }
            R.id.tvMeInfoCancel -> {
                // The dialog is created once and reused; its text and listener are set again on
                // each show.
                if (null == cancelDialog) {
                    cancelDialog = CancelSettingDialog(this, R.style.MyDialog)
                }
                cancelDialog!!.setContentView("是否确定取消设备设置？")
                cancelDialog!!.show()
                cancelDialog!!.setOnSettingListener(SettingDialogListener())
            }
        }
    }

    override fun submitForm() {
        // Only four fields come from inputs; the fixed 1 and the empty strings fill the remaining
        // positions of the presenter call.
        presenter.submitBoilerInfo(this, tvMeEQPBoilerType.getEditInput(),
                1, "", tvMeEQPBoilerPressure.getEditInput(), deviceId!!, "", "",
                tvMeEQPBoilerEvaporate.getEditInput(), "", "",
                "", stationId!!, tvMeEQPBoilerTemp.getEditInput(), "")
    }


    /**
     * Does not call super, so the back key asks for confirmation instead of closing the screen.
     */
    override fun onBackPressed() {
        if (null == cancelDialog) {
            cancelDialog = CancelSettingDialog(this, R.style.MyDialog)
        }
        cancelDialog!!.setContentView("是否确定取消设备设置？")
        cancelDialog!!.show()
        cancelDialog!!.setOnSettingListener(SettingDialogListener())
    }

    // Hides the tip text once the delayed message arrives
    private val tipsHandler = object : Handler() {
        // Only what == 1 does anything; showError queues that message and onDestroy drops it.
        override fun dispatchMessage(msg: Message) {
            if (msg?.what == 1) {
                tvTipsContent.visibility = View.GONE
            }
        }
    }


    override fun <E> showBoilerInfo(response: E) {
        // The raw response goes unchanged to the presenter, which fills in the title and the input
        // hints.
        presenter.showBoilerType(tvMeInfoTitle, response)
        presenter.showBoilerHints(
                tvMeEQPBoilerType, tvMeEQPBoilerEvaporate,
                tvMeEQPBoilerPressure, tvMeEQPBoilerTemp, response)
    }

    override fun createPresenter(): BoilerInfoPresenter2 {
        return BoilerInfoPresenter2()
    }

    inner class SettingDialogListener : CancelSettingDialog.OnSettingListener {
        override fun onCancel() {
            if (null != cancelDialog) {
                cancelDialog!!.dismiss()
                cancelDialog!!.cancel()
            }
        }

        override fun onSure() {
            if (null != cancelDialog) {
                cancelDialog!!.dismiss()
                cancelDialog!!.cancel()
            }
            // Tells the equipment list to reload before this screen closes.
            EventBus.getDefault().post("refresh", "refresh_eqp")
            finish()
        }
    }

    override fun showError(msg: String) {
        tvTipsContent.visibility = View.VISIBLE
        tvTipsContent.text = msg
        // Each error replaces any pending hide, so the tip stays for two seconds after the latest
        // error.
        tipsHandler.removeMessages(1)
        // Example: errors at 0 s and 1.5 s leave the tip visible until 3.5 s.
        tipsHandler.sendEmptyMessageDelayed(1, 2000)
    }

    override fun onSubmitSuccess() {
        finish()
        // finish only schedules the close, so the event is still posted.
        EventBus.getDefault().post("refresh", "refresh_eqp")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending hide so it does not touch the tip view after the activity is gone.
        tipsHandler.removeMessages(1)
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    companion object
}
