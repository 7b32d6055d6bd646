/*
 * Walks the guide page's first-run flow: the agreement dialog on first launch, what agreeing and
 * declining do, and the delayed jump to main once agreement is saved.
 */
package com.evrotia.qimiao

import android.view.View
import com.evrotia.qimiao.activity.GuidePageActivity
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.bus.Bus
import com.evrotia.qimiao.bus.BusEvent
import com.evrotia.qimiao.bus.event.DJXStartEvent
import com.bytedance.sdk.djx.DJXSdk
import com.evrotia.qimiao.util.getUserAgreement
import com.evrotia.qimiao.util.saveUserAgreement
import com.whhs.playapp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    @Test
    fun agreeingStartsTheSdksSavesTheAgreementAndOpensMain() {
        val events = mutableListOf<BusEvent>()
        // Registered before launch so it sees the start event; single() fails unless exactly one
        // event arrived.
        Bus.getInstance().addListener { event: BusEvent -> events += event }
        val guide = launch(GuidePageActivity::class.java)
        dialogView().findViewById<View>(R.id.tv_confirm).performClick()

        // DJXSdk.isStartSuccess is true only when init found site_id in the settings asset file.
        assertTrue((events.single() as DJXStartEvent).isSuccess && DJXSdk.isStartSuccess())
        assertEquals(true, getUserAgreement())
        assertTrue(guide.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun decliningClosesThePageAndPromptsAgainNextLaunch() {
        val guide = launch(GuidePageActivity::class.java)
        val prompt = ShadowDialog.getLatestDialog()
        dialogView().findViewById<View>(R.id.tv_exit).performClick()
        assertTrue(guide.isFinishing && !prompt.isShowing)
        assertNull(getUserAgreement())
        assertNull(nextStarted())

        launch(GuidePageActivity::class.java)
        // A second launch must show a new dialog, not the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() !== prompt && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun laterLaunchesOpenMainAfter200msWithoutPrompt() {
        // A stored agreement makes the page skip the prompt.
        saveUserAgreement(true)
        val guide = launch(GuidePageActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing has started 150 ms in, but after 250 ms main has, so the delay lies between the
        // two.
        shadowOf(guide.mainLooper).idleFor(Duration.ofMillis(150))
        assertNull(nextStarted())
        shadowOf(guide.mainLooper).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(guide.isFinishing && DJXSdk.isStartSuccess())
    }
}
