/*
 * Sets up the process once at start. It stores itself in instance for global access, then
 * initialises key-value storage, toasts, logging and the activity tracker. It saves the build's
 * channel before configuring the HTTP client with the debug flag, so the channel is in place
 * before any request is configured.
 */
package com.evrotia.qimiao.app

import android.app.Application
import com.evrotia.qimiao.manager.ActivityManager
import com.evrotia.qimiao.util.saveChannel
import com.evrotia.qimiao.viewmodel.initRxHttp
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import com.whhs.playapp.BuildConfig

class AppApplication : Application() {

    companion object {
        lateinit var instance: AppApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        ToastUtils.init(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        ActivityManager.getInstance().init(this)
        // RxHttpManager sends the channel in a header of every request.
        saveChannel(BuildConfig.CHANNEL)
        initRxHttp(this, BuildConfig.DEBUG)
    }
}
