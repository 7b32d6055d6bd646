package com.evrotia.qimiao.util

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲广告 SDK: starts it with the media id and reports to the callback.
 */
object CsjAdHolder {

    fun init(siteId: String, app: Application, callback: TTAdSdk.Callback) {
        // Success or failure arrives later through callback, not as a return value.
        TTAdSdk.init(app, siteId, callback)
    }
}
