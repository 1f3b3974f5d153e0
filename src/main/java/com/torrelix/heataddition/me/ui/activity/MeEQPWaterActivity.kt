/*
 * Shows a form for a device's details, filled in and checked through BoilerDetailPresenter. The
 * device and station ids come from the launching intent and go to the presenter both when loading
 * and when submitting. Confirm hands the five input fields to presenter.checkInputs, and
 * submitForm sends their values with the ids. onSubmitSuccess closes the screen and posts a
 * refresh_eqp event. Cancel and the back key share one lazily created confirmation dialog whose
 * sure button finishes the activity, and errors appear in a tip view that a handler hides after
 * two seconds.
 */
package com.torrelix.heataddition.me.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.CancelSettingDialog
import com.torrelix.heataddition.lib_ui.ui.cutomview.EditTextView
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.presenter.BoilerDetailPresenter
import com.torrelix.heataddition.me.presenter.PriceListContract
import org.simple.eventbus.EventBus

/**
 * 补水设备
 */
class MeEQPWaterActivity : BaseMvpActivity<BoilerDetailPresenter>(), View.OnClickListener, PriceListContract.PriceListView {

    override fun providePresenter(): BasePresenter<*> {
        return newPresenter()
    }

    companion object

    /**
     * Set from the intent in initListener; the later !! uses throw if the launching intent lacked
     * this extra.
     */
    private var deviceId: String? = null
    private var stationId: String? = null
    /**
     * Created on the first cancel click or back press and reused after that; each of those paths
     * installs a new DialogSettingListener on it.
     */
    private var settingDialog: CancelSettingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_me_eqp_water_boiler
    }

    override fun initListener() {
        super.initListener()
        deviceId = intent.getStringExtra("deviceId")
        stationId = intent.getStringExtra("stationId")
    }

    override fun initEvent() {
        super.initEvent()
        // Relies on initListener having already stored both ids; a missing extra fails here with a
        // NullPointerException.
        presenter.loadBoilerInfo(this, deviceId!!, stationId!!)
    }

    override fun initRequest() {
        super.initRequest()
        findViewById<TextView>(R.id.tvMeInfoCancel)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tvMeInfoSure)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvMeInfoCancel -> {
                if (settingDialog == null) {
                    settingDialog = CancelSettingDialog(this, R.style.MyDialog)
                }
                settingDialog!!.setContentView("是否确定取消设备设置？")
                settingDialog!!.show()
                settingDialog!!.setOnSettingListener(DialogSettingListener())
            }

            R.id.tvMeInfoSure -> {
                // Field values go in the order type, fuel, flow, out, in; submitBoilerInfo takes
                // them in a different order, so each call must follow its own parameter list.
                presenter.checkInputs(
                        findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!.editInput,
                        findViewById<EditTextView>(R.id.tvMeEQPBoilerFuel)!!.editInput,
                        findViewById<EditTextView>(R.id.tvMeEQPBoilerFlow)!!.editInput,
                        findViewById<EditTextView>(R.id.tvMeEQPBoilerOut)!!.editInput,
                        findViewById<EditTextView>(R.id.tvMeEQPBoilerIn)!!.editInput)
            }
        }
    }

    /**
     * An inner class, so it can reach settingDialog and finish(); onSure closes the dialog before
     * finishing the activity.
     */
    inner class DialogSettingListener : CancelSettingDialog.OnSettingListener {
        override fun onCancel() {
            if (settingDialog != null) {
                settingDialog!!.dismiss()
                settingDialog!!.cancel()
            }
        }

        override fun onSure() {
            if (settingDialog != null) {
                settingDialog!!.dismiss()
                settingDialog!!.cancel()
            }
            finish()
        }
    }

    /**
     * The untyped data is passed unchanged to the presenter, which both sets the title and fills
     * the five fields from it.
     */
    override fun <E> showBoilerInfo(data: E) {
        presenter.showBoilerType(findViewById<TextView>(R.id.tvMeInfoTitle)!!, data)
        presenter.showBoilerHints(
                findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerFuel)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerFlow)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerOut)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerIn)!!,
                data)
    }

    override fun submitForm() {
        // Arguments are positional: the fixed 2 and the empty strings fill parameters that this
        // form has no field for, so reordering any value changes what is sent.
        presenter.submitBoilerInfo(this,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!.editInput,
                2,
                "",
                "",
                deviceId!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerIn)!!.editInput,
                "",
                "",
                findViewById<EditTextView>(R.id.tvMeEQPBoilerFlow)!!.editInput,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerFuel)!!.editInput,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerOut)!!.editInput,
                stationId!!,
                "", "")
    }

    override fun onSubmitSuccess() {
        // finish() does not stop this method, so the refresh_eqp post still runs and subscribers
        // receive "refresh".
        finish()
        //刷新设备数据
        EventBus.getDefault().post("refresh", "refresh_eqp")
    }

    override fun showError(msg: String) {
        findViewById<TextView>(R.id.tvTipsContent)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTipsContent)!!.text = msg
        // Clearing the pending hide before rescheduling restarts the 2000 ms timer, so the tip
        // stays visible two full seconds after the latest error.
        tipsHandler.removeMessages(1)
        tipsHandler.sendEmptyMessageDelayed(1, 2000)
    }

    /**
     * Bound to the thread that creates the activity; only message 1 is acted on, and it hides the
     * tip view.
     */
    private val tipsHandler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            when (msg?.what) {
                1 -> findViewById<TextView>(R.id.tvTipsContent)!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly; only the dialog's sure button
     * finishes it.
     */
    override fun onBackPressed() {
        if (settingDialog == null) {
            settingDialog = CancelSettingDialog(this, R.style.MyDialog)
        }
        settingDialog!!.setContentView("是否确定取消设备设置？")
        settingDialog!!.show()
        settingDialog!!.setOnSettingListener(DialogSettingListener())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending hide so the handler does not touch views after the activity is
        // destroyed.
        tipsHandler.removeMessages(1)
    }

    /**
     * 绑定presenter
     */
    protected fun newPresenter(): BoilerDetailPresenter {
        return BoilerDetailPresenter()
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
}
