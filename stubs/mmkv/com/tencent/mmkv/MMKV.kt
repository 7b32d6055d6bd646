// Stand-in for MMKV, whose native core cannot load here: the same calls, kept in a private
// SharedPreferences file, so values survive restarts of the app.
package com.tencent.mmkv

import android.content.Context

class MMKV private constructor() {
    /**
     * Before initialize() this stub throws only at first use; MMKV already throws in
     * defaultMMKV().
     */
    private val preferences get() = checkNotNull(context) { "You should call MMKV.initialize() first" }
        .getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun clearAll() {
        preferences.edit().clear().commit()
    }

    companion object {
        private var context: Context? = null
        private val defaultInstance = MMKV()

        /** Returns the folder the store lives in. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.parent + "/shared_prefs"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = defaultInstance
    }
}
