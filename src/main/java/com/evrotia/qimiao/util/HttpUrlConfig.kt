/*
 * Exposes a mutable base URL that is set from AppConfig.hostUrl when the object initializes.
 */
package com.evrotia.qimiao.util

import com.evrotia.qimiao.other.AppConfig

object HttpUrlConfig {
    private var base_url = AppConfig.hostUrl

    @JvmField
    var baseUrl = base_url
}
