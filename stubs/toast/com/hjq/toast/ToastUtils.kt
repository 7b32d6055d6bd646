// Stand-in for the ToastUtils library (not served here): shows a plain Android Toast.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** Safe from any thread: the toast is shown on the main thread. */
    @JvmStatic
    fun show(text: CharSequence?) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(application, text, Toast.LENGTH_SHORT).show() }
    }
}
