/*
 * Round-trips values through FcfrtMmkvHelper and the agreement and channel helpers, then checks
 * that clearing empties them.
 */
package com.evrotia.qimiao

import com.evrotia.qimiao.entity.BannerItemBen
import com.evrotia.qimiao.util.FcfrtMmkvHelper
import com.evrotia.qimiao.util.clearAll
import com.evrotia.qimiao.util.getUserAgreement
import com.evrotia.qimiao.util.getUserChannel
import com.evrotia.qimiao.util.saveChannel
import com.evrotia.qimiao.util.saveUserAgreement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StorageTest : AppTest() {

    @Test
    fun helperRoundTripsAndClearAllEmptiesTheStore() {
        val store = FcfrtMmkvHelper.getInstance()
        val banner = BannerItemBen("a.png", "go://1", "1", "剧情", "A.png")
        store.saveInfo("info", mapOf("name" to "小明", "age" to 18))
        store.putObject("banner", banner)
        store.putString("token", "abc")
        // The Int 18 comes back as the string "18", so getInfo hands back string values.
        assertEquals(mapOf("name" to "小明", "age" to "18"), store.getInfo("info"))
        assertEquals(banner, store.getObject("banner", BannerItemBen::class.java))
        assertEquals("abc", store.getString("token"))

        store.clearAll()
        // After clearing, getInfo gives an empty map while getObject and getString give null.
        assertEquals(emptyMap<String, String>(), store.getInfo("info"))
        assertNull(store.getObject("banner", BannerItemBen::class.java))
        assertNull(store.getString("token"))
    }

    @Test
    fun agreementAndChannelAreKeptUntilCleared() {
        assertEquals("official", getUserChannel())
        assertNull(getUserAgreement())
        saveUserAgreement(true)
        saveChannel("store")
        assertEquals(true, getUserAgreement())
        assertEquals("store", getUserChannel())
        clearAll()
        assertNull(getUserAgreement())
        // The channel reads official before any save but null after clearAll, so clearing does not
        // bring the default back.
        assertNull(getUserChannel())
    }
}
