/*
 * Base for the Robolectric tests. A shared local server at HttpUrlConfig.baseUrl, created on first
 * use and kept for the whole run, answers the app's requests and records what it received. Before
 * each test, the event bus's listener set and the drama SDK's started flag are reset through
 * reflection. The server's latest version is also set back to 0.0.1 and its record of requests is
 * emptied. Helpers start activities through their full lifecycle, read the next started intent and
 * the latest dialog, wait on the main looper, collect visible texts and click views by their text.
 */
package com.evrotia.qimiao

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.bytedance.sdk.djx.DJXSdk
import com.evrotia.qimiao.activity.GuidePageActivity
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.bus.Bus
import com.evrotia.qimiao.util.HttpUrlConfig
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the app's pages as the app does, with the backend stand-in running. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend by lazy { BackendServer(HttpUrlConfig.baseUrl) }
    }

    /** The Bus and the drama SDK are process-wide; each test starts as a fresh process would. */
    @Before
    fun freshProcess() {
        (Bus::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(Bus.getInstance()) as MutableSet<*>).clear()
        DJXSdk::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        backend.latestVersion = "0.0.1"
        backend.received.clear()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Repeatedly runs queued main-thread work, then tests the condition, treating a thrown
     * exception as false. It retries every 20 ms until the condition holds, or fails with "timed
     * out" after ten seconds.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts shown below [root], in order. */
    fun texts(root: View): List<String> = when {
        // A hidden view and everything below it add nothing, so only what the user would see is
        // collected, depth first.
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches depth first, and the first exact full-text match in child order wins, whether
     * visible or not. clickText throws NullPointerException when no view has that text.
     */
    fun View.clickText(text: String) = findViewWithText(this, text)!!.performClick()

    private fun findViewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findViewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Agrees on a first launch's prompt and opens the MainActivity that the start asks for. */
    fun agreeAndOpenMain(): MainActivity {
        launch(GuidePageActivity::class.java)
        dialogView().findViewById<View>(com.whhs.playapp.R.id.tv_confirm).performClick()
        return launch(MainActivity::class.java, nextStarted())
    }
}
