/*
 * Shows a web page whose address comes from the Url intent extra in a WebView, with a back arrow
 * that finishes the activity. initPresenter configures the WebView settings, attaches both clients
 * and loads the address, returning before the load if the extra is missing. PolicyWebChromeClient
 * drives the progress bar while the page loads, and onDestroy tears the WebView down.
 */
package com.torrelix.heataddition.me.ui.activity

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.me.R

/**
 * 隐私权政策
 */
class MePolicyActivity : BaseActivity() {

    private var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_policy
    }

    override fun initListener() {
        super.initListener()
        url = intent.getStringExtra("Url")
    }

    override fun initRequest() {
        super.initRequest()
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initPresenter() {
        super.initPresenter()
        val webSettings: WebSettings = findViewById<WebView>(R.id.wvWeb)!!.settings
        webSettings.javaScriptEnabled = true
        // With no cache, every visit fetches the page afresh instead of showing a stored copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //关闭webview中缓存
        webSettings.defaultTextEncodingName = "utf-8" //设置编码格式
        webSettings.useWideViewPort = false
        webSettings.setSupportZoom(true) //支持缩放
        //缩放操作
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        webSettings.loadWithOverviewMode = true
        webSettings.saveFormData = false

        //view显示相关
        findViewById<WebView>(R.id.wvWeb)!!.webViewClient = PolicyWebViewClient()
        // Both clients are attached before loadUrl so the first page's progress reaches
        // PolicyWebChromeClient; a null url returns from initPresenter without loading anything.
        findViewById<WebView>(R.id.wvWeb)!!.webChromeClient = PolicyWebChromeClient()
        findViewById<WebView>(R.id.wvWeb)!!.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        //加载处理
        findViewById<WebView>(R.id.wvWeb)!!.loadUrl(url ?: return)
    }

    private inner class PolicyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            // At 100 the bar is hidden; on every lower value it is shown with that progress, and
            // the WebView background is set to the dark colour.
            if (100 == progress) {
                findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pbProgress)!!.progress = progress
                findViewById<WebView>(R.id.wvWeb)!!.setBackgroundColor(ContextCompat.getColor(this@MePolicyActivity, R.color.color_1E2024))
            }
        }
    }

    private inner class PolicyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Delegates to the default, which returns false, so tapped links load inside this same
            // WebView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lookup may return null, so the view's children are removed and it is destroyed only
        // when it is present.
        if (findViewById<WebView>(R.id.wvWeb) != null) {
            findViewById<WebView>(R.id.wvWeb)!!.removeAllViews()
            findViewById<WebView>(R.id.wvWeb)!!.destroy()
        }
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
}
