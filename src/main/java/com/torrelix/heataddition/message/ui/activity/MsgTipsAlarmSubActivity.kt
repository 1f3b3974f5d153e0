/*
 * Shows a web page in a WebView, whose address comes from the launching intent's "url" extra,
 * under a toolbar whose back arrow finishes the activity. initView sets the toolbar and the
 * WebView settings, and attaches a page client and a chrome client that drives the progress bar.
 * initData reads the extra and loads it. onDestroy detaches the WebView's children and destroys
 * it.
 */
package com.torrelix.heataddition.message.ui.activity

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.torrelix.heataddition.lib_common.web.CommonWebViewClient
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.message.R
import kotlinx.android.synthetic.main.activity_msg_tips_alarm_sub.*

class MsgTipsAlarmSubActivity : BaseActivity() {

    // This stays null when the intent or its "url" extra is missing, and the !! in initData then
    // throws before any page loads.
    private var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_tips_alarm_sub
    }

    override fun initData() {
        super.initData()

        if (intent != null) {
            url = intent.getStringExtra("url")
        }
        // The clients are set in initView, which runs first; the page loads once url is read.
        wvWeb.loadUrl(url!!)
    }

    override fun initListener() {
        super.initListener()

        tToolbar.setNavigationOnClickListener { finish() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()

        tToolbar.title = getString(R.string.tv_msg_name_alarm_sub)
        setSupportActionBar(tToolbar)
        tToolbar.setNavigationIcon(R.mipmap.icon_back)

        val webSettings = wvWeb.settings
        webSettings.javaScriptEnabled = true
        // With LOAD_NO_CACHE, each load fetches the page from the network instead of the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.defaultTextEncodingName = "utf-8" //设置编码格式
        //设置自适应屏幕，两者合用
        webSettings.useWideViewPort = false
        webSettings.setSupportZoom(true)              //支持缩放
        // This later assignment is the one in effect, so the wide viewport is on; with
        // loadWithOverviewMode, the page opens zoomed out to fit the width.
        webSettings.useWideViewPort = true            //调整到适合WebView大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.saveFormData = false              //设置在webview中不保存数据
        wvWeb.webViewClient = CommonWebViewClient()
        wvWeb.webChromeClient = ProgressChromeClient()

        wvWeb.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
    }

    override fun onDestroy() {
        super.onDestroy()

        if (wvWeb != null) {
            wvWeb.removeAllViews()
            wvWeb.destroy()
        }
    }

    override fun isImmersive(): Boolean {
        return false
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Any value below 100 shows the bar at that value and repaints the background on each
            // update; only exactly 100 hides it. For example, 40 shows the bar at 40, while 100
            // hides it.
            if (100 == newProgress) {
                pbProgress.visibility = View.GONE
            } else {
                pbProgress.visibility = View.VISIBLE
                pbProgress.progress = newProgress
                wvWeb.setBackgroundColor(ContextCompat.getColor(this@MsgTipsAlarmSubActivity, R.color.color_1E2024))
            }
        }
    }

}
