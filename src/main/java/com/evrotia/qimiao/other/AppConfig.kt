package com.evrotia.qimiao.other

import com.whhs.playapp.BuildConfig

/** The build's settings, from the pom through the generated BuildConfig. */
object AppConfig {
    /**
     * Fixed at build time by BuildConfig.
     */
    val hostUrl: String = BuildConfig.HOST_URL

    fun getVersionName(): String = BuildConfig.VERSION_NAME

    fun getBuildType(): String = BuildConfig.BUILD_TYPE

    /** Epoch milliseconds of the build, as text. */
    fun getBuildTimestamp(): String = BuildConfig.BUILD_TIMESTAMP
}
