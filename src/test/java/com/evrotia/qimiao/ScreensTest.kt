/*
 * Drives the main screen's tabs and checks each page's content, the drama widget's reactions and
 * the navigation out of the Mine page. The SDK's log output and toasts serve as evidence. Tests
 * that need the drama SDK running go through agreeAndOpenMain, which accepts the first-launch
 * prompt first. Launching MainActivity directly, as the toast test does, leaves the SDK unstarted.
 */
package com.evrotia.qimiao

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrotia.qimiao.activity.BrowserActivity
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.activity.SettingActivity
import com.evrotia.qimiao.fragment.ChasingDramasFragment
import com.evrotia.qimiao.fragment.HomeFragment
import com.evrotia.qimiao.fragment.MineFragment
import com.evrotia.qimiao.fragment.PremiereDramaFragment
import com.whhs.playapp.R
import com.youth.banner.indicator.RectangleIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class ScreensTest : AppTest() {

    /**
     * Clicks the tab at index, runs pending main-thread work and returns the one visible fragment.
     * single() fails if none or several are visible, so it also checks that switchTab hides the
     * others.
     */
    private fun MainActivity.page(index: Int): Fragment {
        findViewById<ViewGroup>(R.id.ll_tabs).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.single { it.isVisible }
    }

    private fun logged(text: String) = ShadowLog.getLogs().any { text in it.msg }

    @Test
    fun eachTabShowsItsPage() {
        val main = launch(MainActivity::class.java)
        val pages = listOf(HomeFragment::class, PremiereDramaFragment::class, ChasingDramasFragment::class, MineFragment::class)
        // Visiting tabs from last to first adds pages 3 to 1 while another page is visible, then
        // shows page 0 again after it was hidden. This covers every branch of switchTab.
        for (i in pages.indices.reversed()) assertEquals(pages[i], main.page(i)::class)
    }

    @Test
    fun homeShowsTitlesAndTheDramaWidgetWhoseTapsReachItsListener() {
        // One MainActivity is created and destroyed first, so the home page is checked in a second
        // MainActivity after one has already gone in this process.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        val home = agreeAndOpenMain().page(0).requireView()
        assertEquals(listOf("推荐", "热播剧", "新剧"), texts(home.findViewById<RecyclerView>(R.id.rv_title_list)))
        home.findViewById<View>(R.id.fl_container).clickText("逆袭人生（逆袭，共10集）")
        // The logged name shows the tap reached the listener created in HomeFragment's initWidget.
        assertTrue(logged("HomeFragment\$initWidget\$1.onItemClick"))
        assertTrue("正在播放：逆袭人生 第1集" in texts(home))
    }

    @Test
    fun premiereHighlightsTheTappedTagAndHoldsTheDrawWidget() {
        val premiere = agreeAndOpenMain().page(1).requireView()
        val tags = premiere.findViewById<RecyclerView>(R.id.rv_tag_list)
        // Reads the tag rows currently laid out and returns the names drawn in main_text_color,
        // the selection colour.
        fun highlighted() = (0 until tags.childCount).map { tags.getChildAt(it).findViewById<TextView>(R.id.tv_tag_name) }
            .filter { it.currentTextColor == premiere.context.getColor(R.color.main_text_color) }.map { it.text.toString() }
        assertEquals(listOf("全部", "总裁", "逆袭", "扮猪吃虎"), texts(tags))
        assertEquals(listOf("全部"), highlighted())
        // Row 2 is the third tag, so the highlight must move from the first tag to it; the test
        // waits until the recolour has happened.
        tags.getChildAt(2).performClick()
        waitUntil { highlighted() == listOf("逆袭") }
        assertEquals(Color.WHITE, premiere.findViewById<RectangleIndicator>(R.id.ri_indicator).indicatorConfig.normalColor)
        premiere.findViewById<View>(R.id.fl_container).clickText("总裁的契约（总裁，共12集）")
        assertTrue(logged("onItemClick: DJXDrama{id=2001"))
    }

    @Test
    fun chasingLogsTheCatalogueAndShowsLockedEpisodesFewerAfterAnUnlock() {
        val main = agreeAndOpenMain()
        val home = main.page(0).requireView().findViewById<View>(R.id.fl_container)
        val chasing = main.page(2).requireView()
        // Opening the chasing page makes the SDK load its catalogue, seen in the log as category
        // index 0 with three dramas.
        assertTrue(logged("Index: 0, Category: 逆袭") && logged("request success, drama size = 3"))
        chasing.findViewById<View>(R.id.btn_detail).performClick()
        assertTrue(logged("drama:DJXDrama{id=1990"))
        val info = chasing.findViewById<TextView>(R.id.tv_info)
        chasing.findViewById<View>(R.id.btn_status).performClick()
        // With five free episodes and none unlocked, episodes 6 to 10 of the 10-episode drama are
        // reported locked.
        assertEquals("6,7,8,9,10", info.text.toString())

        // Six taps on the home widget's drama run its unlock flow once. Unlocking two more
        // episodes leaves 8, 9 and 10 locked.
        repeat(6) { home.clickText("逆袭人生（逆袭，共10集）") }
        assertTrue(logged("unlockFlowStart: DJXDrama{id=1990") && logged("unlockFlowEnd: DJXDrama{id=1990"))
        chasing.findViewById<View>(R.id.btn_status).performClick()
        assertEquals("8,9,10", info.text.toString())
    }

    @Test
    fun chasingButtonsToastBeforeTheSdkStarted() {
        val chasing = launch(MainActivity::class.java).page(2).requireView()
        for (button in listOf(R.id.btn_detail, R.id.btn_status)) {
            chasing.findViewById<View>(button).performClick()
            // Before the SDK starts, each button only shows a toast. reset clears it, so the
            // second button's check cannot see the first button's toast.
            assertEquals("sdk还未初始化", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
    }

    @Test
    fun mineOpensSettingsAndCustomerService() {
        // Settings must open SettingActivity. Customer service must open BrowserActivity with its
        // address in the url extra, the key that BrowserActivity.start writes.
        val mine = launch(MainActivity::class.java).page(3).requireView()
        mine.findViewById<View>(R.id.ll_setting).performClick()
        assertEquals(SettingActivity::class.java.name, nextStarted()!!.component!!.className)
        mine.findViewById<View>(R.id.ll_link_customer_service).performClick()
        val browser = nextStarted()!!
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertTrue(browser.getStringExtra("url")!!.startsWith("https://chatbot.weixin.qq.com/"))
    }
}
