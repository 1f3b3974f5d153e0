/*
 * Shows a web page whose address comes in the "Url" extra, with a back icon and a progress bar.
 * initListener stores the address, initRequest wires the back icon, and initPresenter configures
 * the WebView and starts loading. Loading therefore depends on initListener having already run.
 * ProgressChromeClient shows the bar while the page loads and hides it at 100, and onDestroy tears
 * the WebView down.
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
 *
 * 公司介绍
 */
class MeCoIntroduceActivity : BaseActivity() {

    private var url: String? = null

    override fun getLayoutId(): Int = R.layout.activity_co_ins
    override fun hasTitleBar(): Boolean = false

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

        // JavaScript is on and caching is off, so every load fetches the page again. Pages are
        // zoomable and laid out in a single column.
        val webSettings = findViewById<WebView>(R.id.wvWeb)!!.settings
        webSettings.run {

            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            defaultTextEncodingName = "utf-8"
            useWideViewPort = false
            setSupportZoom(true)
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            saveFormData = false
        }
        findViewById<WebView>(R.id.wvWeb)!!.webViewClient = CustomWebViewClient()
        findViewById<WebView>(R.id.wvWeb)!!.webChromeClient = ProgressChromeClient()
        findViewById<WebView>(R.id.wvWeb)!!.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // The elvis return skips loading when no Url extra was given, which leaves the WebView
        // blank.
        findViewById<WebView>(R.id.wvWeb)!!.loadUrl(url ?: return)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the child views first, then destroys the WebView as the activity goes away.
        findViewById<WebView>(R.id.wvWeb)?.run {
            removeAllViews()
            destroy()
        }
    }

    private inner class CustomWebViewClient : WebViewClient() {

        /**
         * Returns the default result, so links open inside this WebView rather than being handed
         * to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            super.shouldOverrideUrlLoading(view, request)
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {

            // Example: at progress 40 the bar is shown at 40 and the page background is set. At
            // progress 100 the bar is hidden, and the background stays as last set.
            if (100 == newProgress) {
                findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.pbProgress)!!.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pbProgress)!!.progress = newProgress
                findViewById<WebView>(R.id.wvWeb)!!.setBackgroundColor(
                    ContextCompat.getColor(this@MeCoIntroduceActivity, R.color.color_1E2024))
            }
        }
    }
}
