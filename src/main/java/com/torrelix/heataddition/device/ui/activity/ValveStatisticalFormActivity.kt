/*
 * Shows a web-rendered valve statistics report for one station and device, with a week view and a
 * month view. initData reads the url, stationId and deviceId extras, the base URL and the stored
 * token, then calls loadForm with type "1". The two tab listeners swap the selection, set type to
 * "1" or "2" and call loadForm again. Each loadForm call builds a fresh WebView, swaps it into the
 * ll_webView container, destroys the previous one and loads the URL with query parameters.
 * ProgressWebChromeClient drives the progress bar, and onDestroy destroys whichever WebView is
 * current.
 */
package com.torrelix.heataddition.device.ui.activity

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torrelix.common.net.NetConfig
import com.torrelix.common.util.LogUtil
import com.torrelix.common.util.SpUtils
import com.torrelix.heataddition.device.R
import com.torrelix.heataddition.lib_common.web.CommonWebViewClient
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.ui.view.IconFont

class ValveStatisticalFormActivity : BaseActivity() {

    private var url : String? = null
    private var stationId : String? = null
    private var deviceId : String? = null
    /**
     * "1" selects the week report and "2" the month report, as set by the two tab listeners.
     */
    private var type : String? = null
    private var baseUrl : String? = null
    /**
     * Kept for reference only; loadForm reads the token from SpUtils again on every load.
     */
    private var token : String? = null
    private var webView : WebView? = null

    override fun getLayoutId(): Int = R.layout.activity_valve_statistical_form

    override fun initData() {
        super.initData()
        url = intent?.getStringExtra("url")
        stationId = intent?.getStringExtra("stationId")
        deviceId = intent?.getStringExtra("deviceId")
        // The week view is the default, which matches initView marking the week tab as selected.
        type = "1"
        baseUrl = NetConfig.getInstance().getBaseUrl()
        token = SpUtils.getString("token")
        loadForm()
    }

    override fun initListener() {
        super.initListener()
        findViewById<IconFont>(R.id.if_left_btn)!!.setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_form_this_week)!!.setOnClickListener {
            it.isSelected = true
            findViewById<TextView>(R.id.tv_form_this_month)!!.isSelected = false
            type = "1"
            loadForm()
        }

        findViewById<TextView>(R.id.tv_form_this_month)!!.setOnClickListener {
            it.isSelected = true
            findViewById<TextView>(R.id.tv_form_this_week)!!.isSelected = false
            type = "2"
            loadForm()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_middle_title)!!.setText(R.string.string_valve_statistical_form)

        findViewById<TextView>(R.id.tv_form_this_week)!!.isSelected = true
        findViewById<TextView>(R.id.tv_form_this_month)!!.isSelected = false
    }

    fun isSwipeBackEnabled(): Boolean = false

    private fun loadForm(){
        // The previous view is held here so it can be destroyed after the new one replaces it.
        val oldWebView = webView
        webView = WebView(this)
        webView?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        val settings = webView?.settings
        settings?.javaScriptEnabled = true
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        settings?.defaultTextEncodingName = "utf-8"
        settings?.useWideViewPort = false
        settings?.setSupportZoom(true)// 支持缩放

        // This overrides the false set a few lines above, so wide viewport ends up enabled.
        settings?.useWideViewPort = true//布局大小
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.loadWithOverviewMode = true//缩放至屏幕大小
        settings?.saveFormData = false//不保存表单数据
        webView?.webViewClient = CommonWebViewClient()
        webView?.webChromeClient = ProgressWebChromeClient()
        webView?.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

        // The old view is detached from the container before destroy, so a destroyed WebView never
        // stays in the layout.
        findViewById<LinearLayout>(R.id.ll_webView)!!.removeAllViews()
        oldWebView?.destroy()
        findViewById<LinearLayout>(R.id.ll_webView)!!.addView(webView)

        // The logged URL leaves out the token.
        LogUtil.log("TAG", "$url?stationId=$stationId&deviceId=$deviceId&type=$type&baseUrl=$baseUrl")
        // For example, with type "2" this loads
        // url?stationId=S&deviceId=D&type=2&baseUrl=B&token=T. A null extra becomes the text
        // "null" through Kotlin string templates.
        webView?.loadUrl("$url?stationId=$stationId&deviceId=$deviceId&type=$type&baseUrl=$baseUrl&token=${SpUtils.getString("token")}")
    }

    private inner class ProgressWebChromeClient : WebChromeClient() {
        /**
         * 当前进度信息
         */
        override fun onProgressChanged(view: WebView?, progress: Int) {
            // Progress runs from 0 to 100, and 100 hides the bar once the page has finished.
            if (100 == progress) {
                findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pbProgress)!!.progress = progress

                // The background color is applied again on every progress callback below 100.
                webView?.setBackgroundColor(ContextCompat.getColor(this@ValveStatisticalFormActivity, R.color.color_1E2024))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the current view needs cleanup here, because loadForm already destroyed every
        // earlier one.
        if (null != webView) {
            webView?.removeAllViews()
            webView?.destroy()
        }
    }
}
