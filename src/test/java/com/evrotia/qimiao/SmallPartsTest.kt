/*
 * Checks small helpers one by one: DataBean's list builders, SignUtil's nonce,
 * PressAlphaTextView's pressed alpha, and that Bus delivers events on the test's own thread and
 * stops after removal.
 */
package com.evrotia.qimiao

import com.evrotia.qimiao.bus.Bus
import com.evrotia.qimiao.bus.BusEvent
import com.evrotia.qimiao.bus.event.DJXStartEvent
import com.evrotia.qimiao.entity.BannerItemBen
import com.evrotia.qimiao.other.DataBean
import com.evrotia.qimiao.util.SignUtil
import com.evrotia.qimiao.widget.PressAlphaTextView
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SmallPartsTest : AppTest() {

    @Test
    fun dataBeanListHelpers() {
        val banners = DataBean.getIndexBanner(listOf(BannerItemBen("a.png", "go://1", "1", "c", "A"), BannerItemBen("b.png", "go://2", "2", "c", "B")))
        // Each banner's title comes from the second constructor argument, and viewType is its
        // position in the list.
        assertEquals(listOf(Triple("a.png", "go://1", 0), Triple("b.png", "go://2", 1)), banners.map { Triple(it.imageUrl, it.title, it.viewType) })
        assertEquals(listOf("1", "1"), DataBean.getPostBanner(listOf("x", "y")).map { it.title })
        assertEquals(listOf(0, 1), DataBean.getStringData(listOf("x", "y")).map { it.viewType })
        assertTrue(DataBean.getStringData(null).isEmpty())
        // All 50 colours must be # followed by six uppercase hex digits.
        assertTrue(DataBean.getColors(50).all { it.matches(Regex("#[0-9A-F]{6}")) })
    }

    @Test
    fun nonceIsSixteenLettersOrDigits() {
        val nonce = SignUtil.nonce()
        assertTrue(nonce.matches(Regex("[a-zA-Z0-9]{16}")))
        assertNotEquals(nonce, SignUtil.nonce())
    }

    @Test
    fun pressAlphaTextViewIsHalfTransparentWhilePressed() {
        val view = PressAlphaTextView(RuntimeEnvironment.getApplication())
        view.isPressed = true
        assertEquals(0.5f, view.alpha)
        view.isPressed = false
        assertEquals(1f, view.alpha)
    }

    @Test
    fun busDeliversOnTheMainThreadUntilTheSameLambdaIsRemoved() {
        val received = mutableListOf<Pair<BusEvent, Thread>>()
        val listener: (BusEvent) -> Unit = { received += it to Thread.currentThread() }
        val event = DJXStartEvent(true)
        Bus.getInstance().addListener(listener)
        // The event is sent from a background thread that is joined, yet the listener is expected
        // to record the test's own thread.
        thread { Bus.getInstance().sendEvent(event) }.join()
        waitUntil { received.isNotEmpty() }
        // The same listener value is removed, so the false event sent after it must not be
        // recorded.
        Bus.getInstance().removeListener(listener)
        Bus.getInstance().sendEvent(DJXStartEvent(false))
        assertEquals(listOf(event to Thread.currentThread()), received)
    }
}
