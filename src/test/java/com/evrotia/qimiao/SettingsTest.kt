/*
 * Drives the settings screen and the pages it leads to under Robolectric, checking what is shown
 * or which intent a tap starts. The update test depends on its order: it changes the backend's
 * latestVersion between taps and resets ShadowToast so each wait sees a fresh toast.
 */
package com.evrotia.qimiao

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.evrotia.qimiao.activity.AboutActivity
import com.evrotia.qimiao.activity.BrowserActivity
import com.evrotia.qimiao.activity.GuidePageActivity
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.activity.SettingActivity
import com.evrotia.qimiao.util.HttpUrlConfig
import com.whhs.playapp.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppTest() {

    /**
     * Reads the label at child index 1 of a settings bar; a bar whose second child is not a
     * TextView throws ClassCastException.
     */
    private fun SettingActivity.rightText(bar: Int) = (findViewById<ViewGroup>(bar).getChildAt(1) as TextView).text.toString()

    @Test
    fun agreementLinksAndRowsOpenTheServedPages() {
        launch(GuidePageActivity::class.java)
        val prompt = dialogView().findViewById<TextView>(R.id.tv_context)
        val text = prompt.text as Spanned
        // Sorting by start position makes links[0] the first link in the prompt, which the
        // expected names below pair with user_service.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val settings = launch(SettingActivity::class.java)
        val opens = listOf<() -> Unit>({ links[0].onClick(prompt) }, { links[1].onClick(prompt) },
            { settings.findViewById<View>(R.id.sb_service_agreement).performClick() },
            { settings.findViewById<View>(R.id.sb_privacy_agreement).performClick() })
        // Each tap is followed by launching the browser on the intent it started, so all four
        // entry points must reach baseUrl plus api/protocol/html?name=...
        opens.zip(listOf("user_service", "privacy", "user_service", "privacy")) { open, name ->
            open()
            val browser = launch(BrowserActivity::class.java, nextStarted())
            val url = shadowOf(browser.findViewById<WebView>(R.id.wv_browser)).lastLoadedUrl
            assertEquals(HttpUrlConfig.baseUrl + "api/protocol/html?name=$name", url)
        }
    }

    @Test
    fun cacheRowShowsTheSizeAndClearingShrinksIt() {
        // 1536 bytes is 1.5 KiB, so with two decimals the row should read 1.50KB; after the tap
        // the label is awaited until it reads 0.00B.
        File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "video.tmp").writeBytes(ByteArray(1536))
        val settings = launch(SettingActivity::class.java)
        assertEquals("1.50KB", settings.rightText(R.id.sb_setting_cache))
        settings.findViewById<View>(R.id.sb_setting_cache).performClick()
        waitUntil { settings.rightText(R.id.sb_setting_cache) == "0.00B" }
    }

    @Test
    fun updateCheckToastsWhenCurrentAndOffersANewerVersion() {
        val settings = launch(SettingActivity::class.java)
        settings.findViewById<View>(R.id.sb_setting_update).performClick()
        // latestVersion starts at 0.0.1 in BackendServer, older than the app's 1.0.0, so no update
        // should be offered and only the toast appears.
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        // A null latestVersion makes the backend send null data; the same toast must follow and no
        // dialog may appear.
        backend.latestVersion = null
        ShadowToast.reset()
        settings.findViewById<View>(R.id.sb_setting_update).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        assertNull(ShadowDialog.getLatestDialog())

        // 1.2.0 is newer than 1.0.0, so the backend offers it, and the dialog and update button
        // must carry its description and download URL.
        backend.latestVersion = "1.2.0"
        settings.findViewById<View>(R.id.sb_setting_update).performClick()
        waitUntil { texts(dialogView()).containsAll(listOf("1.2.0", "版本 1.2.0 更新内容")) }
        dialogView().findViewById<View>(R.id.tv_update_update).performClick()
        val download = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(HttpUrlConfig.baseUrl + "download/app-1.2.0.apk", download.dataString)
    }

    @Test
    fun aboutShowsVersionCopyrightAndBuildTime() {
        val about = launch(SettingActivity::class.java).apply { findViewById<View>(R.id.sb_about_us).performClick() }
        val texts = texts(launch(AboutActivity::class.java, nextStarted()).window.decorView)
        assertEquals("1.0.0", texts[0])
        assertEquals("Copyright@2024-debug", texts[1])
        assertTrue(texts[2], texts[2].matches(Regex("build\\d{14}")))
        assertTrue(!about.isFinishing)
    }

    @Test
    fun exitFinishesEveryOpenActivity() {
        val main = launch(MainActivity::class.java)
        val settings = launch(SettingActivity::class.java)
        settings.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing && settings.isFinishing)
    }
}
