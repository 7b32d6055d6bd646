package com.evrotia.qimiao.util

import android.annotation.SuppressLint
import android.content.Context

object EasyUtil {

    /** The system's status bar height in pixels, 0 without a context. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStateBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so 0 is returned then.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
