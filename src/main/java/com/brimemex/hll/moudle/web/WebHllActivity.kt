/*
 * Screen that shows one web page: it inflates activity_web, turns on JavaScript for its WebView
 * and loads WebUrlManager.BASE_WEB_URL_COMMON.
 */
package com.brimemex.hll.moudle.web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.brimemex.hll.R
import com.brimemex.hll.base.BaseActivity
import com.brimemex.hll.config.WebUrlManager

/**
 * H5 页面
 */
class WebHllActivity : BaseActivity() {

    override fun getContentViewResId(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        super.initView()
        val webView = findViewById<WebView>(R.id.web_view)
        // Without this the page's scripts do not run.
        webView.settings.javaScriptEnabled = true
        // Links open inside this WebView rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(WebUrlManager.BASE_WEB_URL_COMMON)
    }
}
