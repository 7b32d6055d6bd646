/*
 * Starts the launcher page as on a first start and checks that the prompt shows the agree and
 * refuse buttons and a text containing the policy title. It then draws the page and the prompt
 * together into one PNG under target.
 */
package com.evrotia.qimiao

import android.graphics.Bitmap
import android.graphics.Canvas
import com.evrotia.qimiao.activity.GuidePageActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test

/** The README's start command: launches the launcher page, prints what it shows, saves a screenshot. */
class LaunchApp : AppTest() {

    @Test
    fun firstLaunchShowsThePrivacyPrompt() {
        val page = launch(GuidePageActivity::class.java).window.decorView
        val prompt = dialogView()
        val shown = texts(page) + texts(prompt)
        println("Visible texts:\n" + shown.joinToString("\n"))
        assertTrue(shown.containsAll(listOf("同意", "不同意并退出")) && shown.any { "《隐私政策》" in it })

        val screen = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        page.draw(canvas)
        // The prompt's decor view is drawn on its own, so the canvas is shifted to centre it on
        // the page. For example, a page 1080 wide and a prompt 900 wide give an offset of 90.
        canvas.translate((page.width - prompt.width) / 2f, (page.height - prompt.height) / 2f)
        prompt.draw(canvas)
        File("target/screenshot-start.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot-start.png")
    }
}
