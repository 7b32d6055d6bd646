/*
 * Opens a single WebView page. start() puts the address into the intent extra, and initView()
 * reads it back and loads it; when the extra is absent, nothing is loaded.
 */
package com.evrotia.qimiao.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.evrotia.qimiao.app.AppActivity
import com.whhs.playapp.R

/**
 *  浏览器: loads the url it is started with.
 */
class BrowserActivity : AppActivity() {

    companion object {
        private const val URL = "url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, BrowserActivity::class.java).putExtra(URL, url))
        }
    }

    override fun getLayoutId() = R.layout.activity_browser

    override fun initView() {
        intent.getStringExtra(URL)?.let { findViewById<WebView>(R.id.wv_browser).loadUrl(it) }
    }

    override fun initData() {
    }
}
