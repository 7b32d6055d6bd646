package com.evrotia.qimiao.util

import android.app.Application
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.evrotia.qimiao.DemoConst

/**
 * 短剧 SDK: starts it with the settings file, and builds its drama-draw widget.
 */
object DJXHolder {

    fun init(app: Application, callback: (Boolean) -> Unit) {
        // init must come before start; the settings file configures the SDK.
        DJXSdk.init(app, DemoConst.SDK_SETTINGS_CONFIG)
        // Only the success flag is passed on; the second argument is dropped.
        DJXSdk.start { isSuccess, _ -> callback(isSuccess) }
    }

    /** Five free episodes, two more unlocked per unlock, as on the home page. */
    fun loadDramaDraw(
        homeListener: IDJXDramaHomeListener?,
        unlockListener: IDJXDramaUnlockListener?,
        adMode: DJXDramaUnlockAdMode?
    ): IDJXWidget? {
        // Without adMode, MODE_COMMON is used.
        val config = DJXDramaDetailConfig.obtain(
            adMode ?: DJXDramaUnlockAdMode.MODE_COMMON, 5, DefaultDramaUnlockListener(2, unlockListener)
        )
        return DJXSdk.factory().createDramaDraw(
            DJXWidgetDrawParams.obtain().detailConfig(config).listener(DefaultDramaHomeListener(homeListener))
        )
    }
}
