/*
 * Shows one alarm message's details in a WebView and lets the user mark the alarm as a false
 * report, verify it, or mark it handled. The launching intent supplies the alarm id and page
 * address. initView reads them and loads the page, and initEvent asks AlarmDetailPresenter for the
 * alarm detail. The presenter answers through the AlarmDetailView callbacks: they switch between
 * two action layouts, show a result dialog that a Handler closes two seconds later, or show a
 * failure dialog whose retry reloads both the detail and the page. Each dialog is created on first
 * use, reused after that, and closed in onDestroy.
 */
package com.torrelix.heataddition.message.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.torrelix.common.net.NetConfig
import com.torrelix.common.util.SpUtils
import com.torrelix.heataddition.lib_common.web.CommonWebViewClient
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.CancelSettingDialog
import com.torrelix.heataddition.lib_ui.ui.cutomview.DealWithDialog
import com.torrelix.heataddition.lib_ui.ui.cutomview.DealWithFailedDialog
import com.torrelix.heataddition.message.R
import com.torrelix.heataddition.message.mvp.AlarmDetailPresenter
import com.torrelix.heataddition.message.mvp.AlarmDetailContract.AlarmDetailView
import kotlinx.android.synthetic.main.activity_msg_tips_alarm_detail.*

/**
 * 消息提醒 - 报警消息详情
 */
class MsgTipsAlarmDetailActivity : BaseMvpActivity<AlarmDetailPresenter>(), View.OnClickListener, AlarmDetailView {

    // Both values come only from intent extras. alarmId is later force-unwrapped, so a missing
    // "alarmId" extra makes those calls throw.
    private var url: String? = null
    private var alarmId: String? = null

    // Each dialog stays null until it is first needed and is then kept for reuse, so repeated taps
    // never stack several instances.
    private var mistakeDialog: CancelSettingDialog? = null
    private var verifyDialog: CancelSettingDialog? = null
    private var dealWithConfirmDialog: CancelSettingDialog? = null
    private var dealWithDialog: DealWithDialog? = null
    private var dealWithFailedDialog: DealWithFailedDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_tips_alarm_detail
    }

    private fun readIntentExtras() {
        alarmId = intent?.getStringExtra("alarmId")
        url = intent?.getStringExtra("url")
    }

    override fun initView() {
        super.initView()
        // This must run before loadWebPage below, because the page address is built from url and
        // alarmId.
        readIntentExtras()

        tToolbar.title = "报警详情"
        setSupportActionBar(tToolbar)
        tToolbar.setNavigationIcon(R.mipmap.icon_back)

        loadWebPage()
    }

    override fun initEvent() {
        super.initEvent()
        loadData()
    }

    // Asks the presenter for this alarm's detail. The result comes back through setActionState or
    // hideActionLayouts, and RetryDealListener also calls this method.
    private fun loadData() {
        (presenter as AlarmDetailPresenter).loadAlarmDetail(this, alarmId!!)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage() {
        // Can run several times (on retry and on reset), and each call reapplies these settings
        // before loading again.
        val settings: WebSettings = wvWeb.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.defaultTextEncodingName = "utf-8"
        settings.useWideViewPort = false
        settings.setSupportZoom(true)
        // The second assignment overrides the false set two lines above, so the wide viewport ends
        // up enabled.
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.saveFormData = false

        // Page-load handling goes to CommonWebViewClient, while WebProgressClient only drives the
        // progress bar.
        wvWeb.webViewClient = CommonWebViewClient()
        wvWeb.webChromeClient = WebProgressClient()

        wvWeb.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

        // Appends the alarm id, the stored token and the network base URL as query parameters. For
        // example, url "P", alarmId "7", token "T" and base "B" give
        // "P?messageid=7&token=T&baseUrl=B".
        wvWeb.loadUrl(url + "?messageid=" + alarmId + "&token=" + SpUtils.getString("token") + "&baseUrl=" + NetConfig.getInstance().getBaseUrl())
    }

    override fun initListener() {
        super.initListener()

        tToolbar.setNavigationOnClickListener {
            this@MsgTipsAlarmDetailActivity.finish()
        }

        btAlarmDetailMistake.setOnClickListener(this)
        btAlarmDetailVerify.setOnClickListener(this)
        btAlarmDetailDealWith.setOnClickListener(this)
    }

    // All three buttons follow the same steps: create the dialog if needed, set its text, show it,
    // then attach a fresh listener that sends the matching status to the presenter.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btAlarmDetailMistake -> {
                if (mistakeDialog == null) {
                    mistakeDialog = CancelSettingDialog(this@MsgTipsAlarmDetailActivity, R.style.MyDialog)
                }
                mistakeDialog!!.setContentView("确定此报警为误报吗?")
                mistakeDialog!!.show()

                // The listener is replaced on every tap, and its confirm action runs only when the
                // user picks it later, so attaching it after show is enough.
                mistakeDialog!!.setOnSettingListener(MistakeSettingListener())
            }
            R.id.btAlarmDetailVerify -> {
                if (verifyDialog == null) {
                    verifyDialog = CancelSettingDialog(this@MsgTipsAlarmDetailActivity, R.style.MyDialog)
                }
                verifyDialog!!.setContentView("确定核实此报警吗?")
                verifyDialog!!.show()
                verifyDialog!!.setOnSettingListener(VerifySettingListener())
            }
            R.id.btAlarmDetailDealWith -> {
                if (dealWithConfirmDialog == null) {
                    dealWithConfirmDialog = CancelSettingDialog(this@MsgTipsAlarmDetailActivity, R.style.MyDialog)
                }
                dealWithConfirmDialog!!.setContentView("确定此报警已处理吗?")
                dealWithConfirmDialog!!.show()
                dealWithConfirmDialog!!.setOnSettingListener(DealWithSettingListener())
            }
        }
    }

    // Created while the activity is constructed, so it uses the main thread's looper. Its only
    // message code, 1, closes the result dialog.
    private val dismissHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    dealWithDialog?.dismiss()
                    dealWithDialog?.cancel()
                }
            }

        }
    }

    // Shows the progress bar while the page loads and hides it when progress reaches 100.
    private inner class WebProgressClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (100 == newProgress) {
                pbProgress.visibility = View.GONE
            } else {
                pbProgress.visibility = View.VISIBLE
                pbProgress.progress = newProgress
                // The background colour is reapplied on every progress step below 100.
                wvWeb.setBackgroundColor(ContextCompat.getColor(this@MsgTipsAlarmDetailActivity, R.color.color_1E2024))
            }
        }

    }

    inner class MistakeSettingListener : CancelSettingDialog.OnSettingListener {

        override fun onCancel() {
            mistakeDialog?.dismiss()
            mistakeDialog?.cancel()
        }

        /**
         * Confirming sends status "2" with type 2 for this alarm.
         */
        override fun onSure() {
            mistakeDialog?.dismiss()
            mistakeDialog?.cancel()

            (presenter as AlarmDetailPresenter).updateAlarmStatus(this@MsgTipsAlarmDetailActivity, alarmId!!, 2.toString(), 2)
        }

    }

    inner class VerifySettingListener : CancelSettingDialog.OnSettingListener {

        override fun onCancel() {
            verifyDialog?.dismiss()
            verifyDialog?.cancel()
        }

        /**
         * Confirming sends status "1" with type 1.
         */
        override fun onSure() {
            verifyDialog?.dismiss()
            verifyDialog?.cancel()

            (presenter as AlarmDetailPresenter).updateAlarmStatus(this@MsgTipsAlarmDetailActivity, alarmId!!, 1.toString(), 1)
        }

    }

    inner class DealWithSettingListener : CancelSettingDialog.OnSettingListener {

        override fun onCancel() {
            dealWithConfirmDialog?.dismiss()
            dealWithConfirmDialog?.cancel()
        }

        /**
         * Confirming sends status "3" with type 3.
         */
        override fun onSure() {
            dealWithConfirmDialog?.dismiss()
            dealWithConfirmDialog?.cancel()

            (presenter as AlarmDetailPresenter).updateAlarmStatus(this@MsgTipsAlarmDetailActivity, alarmId!!, 3.toString(), 3)
        }

    }

    // The retry refreshes both the presenter data and the web page, because the failure may have
    // affected either one.
    inner class RetryDealListener : DealWithFailedDialog.OnSettingListener {

        override fun onSure() {
            dealWithFailedDialog?.dismiss()
            dealWithFailedDialog?.cancel()

            loadData()
            loadWebPage()
        }

    }

    // Hides both action rows, for example when the detail shows no action is available.
    override fun hideActionLayouts() {
        llAlarmDetailNoVerify.visibility = View.GONE
        llAlarmDetailDealWith.visibility = View.GONE
    }

    // Status 0 shows only the verify/false-report row, status 1 shows only the handle row, and any
    // other value, such as 3, hides both.
    override fun setActionState(status: Int) {
        when (status) {
            0 -> {
                llAlarmDetailNoVerify.visibility = View.VISIBLE
                llAlarmDetailDealWith.visibility = View.GONE
            }
            1 -> {
                llAlarmDetailNoVerify.visibility = View.GONE
                llAlarmDetailDealWith.visibility = View.VISIBLE
            }
            else -> {
                llAlarmDetailNoVerify.visibility = View.GONE
                llAlarmDetailDealWith.visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): AlarmDetailPresenter {
        return AlarmDetailPresenter()
    }

    // The result dialog is shown again on each call and closes automatically; see the delayed
    // message below.
    override fun showDealWithResult(type: Int) {
        if (dealWithDialog == null) {
            dealWithDialog = DealWithDialog(this@MsgTipsAlarmDetailActivity, R.style.MyDialog)
        }
        dealWithDialog!!.show()
        // Posts code 1 after 2000 ms, which makes dismissHandler close dealWithDialog.
        dismissHandler.sendEmptyMessageDelayed(1, 2000)

        // Type 1 moves the screen to the handle row, the same layout as setActionState(1).
        if (type == 1) {
            llAlarmDetailNoVerify.visibility = View.GONE
            llAlarmDetailDealWith.visibility = View.VISIBLE
        }

    }

    override fun showDealWithFailed() {
        if (dealWithFailedDialog == null) {
            dealWithFailedDialog = DealWithFailedDialog(this@MsgTipsAlarmDetailActivity, false, false)
        }
        dealWithFailedDialog!!.show()
        // The retry listener is attached again each time the dialog is shown.
        dealWithFailedDialog!!.setOnSettingListener(RetryDealListener())
    }

    // Hides both rows and reloads only the web page. Unlike RetryDealListener, it does not request
    // the detail again.
    override fun resetActionView() {
        llAlarmDetailNoVerify.visibility = View.GONE
        llAlarmDetailDealWith.visibility = View.GONE

        loadWebPage()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is emptied and destroyed only after super.onDestroy has run.
        wvWeb?.removeAllViews()
        wvWeb?.destroy()

        mistakeDialog?.dismiss()
        mistakeDialog?.cancel()
        verifyDialog?.dismiss()
        verifyDialog?.cancel()
        dealWithConfirmDialog?.dismiss()
        dealWithConfirmDialog?.cancel()
        dealWithDialog?.dismiss()
        dealWithDialog?.cancel()
        dealWithFailedDialog?.dismiss()
        dealWithFailedDialog?.cancel()

        // Removes any pending dismissal, so it cannot fire after the activity is gone.
        dismissHandler.removeMessages(1)
    }

    // Always returns false, whatever state the screen is in.
    fun isBackEnabled(): Boolean {
        return false
    }

}
