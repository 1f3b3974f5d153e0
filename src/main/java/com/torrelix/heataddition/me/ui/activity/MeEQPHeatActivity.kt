/*
 * Lets the user edit a boiler's model, working medium, evaporation capacity, pressure and
 * temperature for the device and station passed in as extras. initEvent asks the presenter to load
 * the equipment, and showBoilerInfo hands the result back to the presenter to set the title and
 * field hints. Confirm sends the five inputs to presenter.validateInput, while submitForm rereads
 * them and submits them with the ids. On success the screen closes and posts a refresh event.
 * Cancel and back both open a confirmation dialog, and tips shown through showMessage hide
 * themselves after two seconds.
 */
package com.torrelix.heataddition.me.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.CancelSettingDialog
import com.torrelix.heataddition.lib_ui.ui.cutomview.EditTextView
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.presenter.BoilerInfoContract
import com.torrelix.heataddition.me.presenter.BoilerInfoPresenter

import org.simple.eventbus.EventBus

/**
 *设备设置
 */
class MeEQPHeatActivity : BaseMvpActivity<BoilerInfoPresenter>(), View.OnClickListener, BoilerInfoContract.BoilerInfoView {

    companion object

    /**
     * Created on the first cancel or back press and reused afterwards, so each later press only
     * refreshes its text and listener.
     */
    private var cancelDialog: CancelSettingDialog? = null
    private var deviceId: String? = null
    private var stationId: String? = null

    override fun hasTitleBar(): Boolean = false

    override fun providePresenter(): BasePresenter<*> = createPresenter()

    override fun getLayoutId(): Int = R.layout.activity_me_eqp_heat_boiler

    override fun initListener() {
        super.initListener()
        // Both extras are required. initEvent and submitForm use !! on them and throw if either
        // is missing.
        deviceId = intent.getStringExtra("deviceId")
        stationId = intent.getStringExtra("stationId")
    }

    override fun initEvent() {
        super.initEvent()
        presenter.loadEquipment(this, deviceId!!, stationId!!)
    }

    override fun initRequest() {
        super.initRequest()
        findViewById<TextView>(R.id.tvMeInfoCancel)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tvMeInfoSure)!!.setOnClickListener(this)
    }

    override fun createPresenter(): BoilerInfoPresenter = BoilerInfoPresenter()

    /**
     * Only the two TextViews registered in initRequest route here.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvMeInfoCancel -> {
                if (cancelDialog == null) {
                    cancelDialog = CancelSettingDialog(this, R.style.MyDialog)
                }
                cancelDialog!!.setContentView("是否确定取消设备设置？")
                cancelDialog!!.show()
                // The listener is set after show(), replacing any earlier one. Both callbacks
                // close the dialog, and only onSure also finishes the activity.
                cancelDialog!!.setOnSettingListener(SettingDialogListener())
            }

            R.id.tvMeInfoSure -> {
                // Each value is named after the field it is sent as. submitForm uses the same
                // view-to-value pairing.
                val boilerModel = findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!.getEditInput()
                val workingMedium = findViewById<EditTextView>(R.id.tvMeEQPBoilerMedia)!!.getEditInput()
                val evaporationCapacity = findViewById<EditTextView>(R.id.tvMeEQPBoilerEvaporation)!!.getEditInput()
                val compress = findViewById<EditTextView>(R.id.tvMeEQPBoilerPressure)!!.getEditInput()
                val temperature = findViewById<EditTextView>(R.id.tvMeEQPBoilerTemp)!!.getEditInput()

                // Validation belongs to the presenter, and this method sends nothing itself.
                presenter.validateInput(boilerModel, workingMedium, evaporationCapacity, compress, temperature)
            }
        }
    }

    /**
     * Reads the fields afresh rather than reusing the values from onClick, so it submits whatever
     * the views hold at call time.
     */
    override fun submitForm() {
        val boilerModel = findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!.getEditInput()
        val compress = findViewById<EditTextView>(R.id.tvMeEQPBoilerPressure)!!.getEditInput()
        val evaporationCapacity = findViewById<EditTextView>(R.id.tvMeEQPBoilerEvaporation)!!.getEditInput()
        val temperature = findViewById<EditTextView>(R.id.tvMeEQPBoilerTemp)!!.getEditInput()
        val workingMedium = findViewById<EditTextView>(R.id.tvMeEQPBoilerMedia)!!.getEditInput()
        // Arguments are positional, so their order must match submitEquipment. The literal 3 and
        // the empty strings fill slots this screen does not collect.
        presenter.submitEquipment(this, boilerModel, 3, "", compress, deviceId!!, "", "",
            evaporationCapacity,"","","",stationId!!,temperature,workingMedium)
    }

    override fun <E> showBoilerInfo(data: E) {
        presenter.showBoilerType(findViewById<TextView>(R.id.tvMeInfoTitle)!!, data)
        presenter.showEditHints(
                findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerMedia)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerEvaporation)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerPressure)!!,
                findViewById<EditTextView>(R.id.tvMeEQPBoilerTemp)!!, data
        )
    }

    override fun onSubmitSuccess() {
        // The event carries the string "refresh" under the tag "refresh_eqp", so only subscribers
        // registered for that tag receive it.
        finish()
        EventBus.getDefault().post("refresh", "refresh_eqp")
    }

    /**
     * super is not called, so back never closes the screen directly. The screen only closes
     * through the dialog's onSure.
     */
    override fun onBackPressed() {
        if (cancelDialog == null) {
            cancelDialog = CancelSettingDialog(this, R.style.MyDialog)
        }
        cancelDialog!!.setContentView("是否确定取消设备设置？")
        cancelDialog!!.show()
        cancelDialog!!.setOnSettingListener(SettingDialogListener())
    }

    inner class SettingDialogListener: CancelSettingDialog.OnSettingListener {

        override fun onCancel() {
            if (cancelDialog != null) {
                cancelDialog!!.dismiss()
                // Dismisses and then cancels the dialog. cancel also fires any cancel listener set
                // on it.
                cancelDialog!!.cancel()
            }
        }

        override fun onSure() {
            if (cancelDialog != null) {
                cancelDialog!!.dismiss()
                cancelDialog!!.cancel()
            }
            finish()
        }
    }

    override fun showMessage(msg: String) {
        findViewById<TextView>(R.id.tvTipsContent)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTipsContent)!!.text = msg
        // After 2000 ms, message 1 hides the tip. Each call replaces any pending hide, so the tip
        // stays for two seconds after the latest message.
        tipsHandler.removeMessages(1)
        tipsHandler.sendEmptyMessageDelayed(1, 2000)
    }

    // Hides the tip text once the delayed message arrives
    private val tipsHandler = object : Handler() {
        // Handles messages here directly in dispatchMessage, and any other what value is ignored.
        override fun dispatchMessage(msg: Message) {
            when (msg?.what) {
                1 -> findViewById<TextView>(R.id.tvTipsContent)!!.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending hide so the handler does not touch the views after the activity is gone.
        tipsHandler.removeMessages(1)
    }
}
