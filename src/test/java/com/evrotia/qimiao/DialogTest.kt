/*
 * Checks the message dialog and the member pages through what they show. The first test opens the
 * same prompt twice, clicking confirm and then cancel. The listener must record each button once
 * in that order, and the dialog must close each time. A builder given no message must fail in
 * create() with exactly that IllegalArgumentException text. The second test checks the SKU page's
 * title text and the member dialog's headline.
 */
package com.evrotia.qimiao

import android.view.View
import com.evrotia.qimiao.activity.SkuActivity
import com.evrotia.qimiao.base.BaseDialog
import com.evrotia.qimiao.dialog.BecomeMemberDialog
import com.evrotia.qimiao.dialog.MessageDialog
import com.whhs.playapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class DialogTest : AppTest() {

    @Test
    fun messageDialogShowsItsMessageAndCallsItsListener() {
        val page = launch(SkuActivity::class.java)
        val calls = mutableListOf<String>()
        val listener = object : MessageDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog) {
                calls += "confirm"
            }

            override fun onCancel(dialog: BaseDialog) {
                calls += "cancel"
            }
        }
        for (button in listOf(R.id.tv_ui_confirm, R.id.tv_ui_cancel)) {
            MessageDialog.Builder(page).setMessage("确定删除？").setListener(listener).show()
            assertTrue("确定删除？" in texts(dialogView()))
            dialogView().findViewById<View>(button).performClick()
            // Each pass shows a new dialog, so the latest dialog is the one just clicked.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        assertEquals(listOf("confirm", "cancel"), calls)
        val empty = assertThrows(IllegalArgumentException::class.java) { MessageDialog.Builder(page).create() }
        assertEquals("Dialog message not null", empty.message)
    }

    @Test
    fun memberDialogAndSkuPageShowTheirLayouts() {
        val page = launch(SkuActivity::class.java)
        assertTrue("会员套餐" in texts(page.window.decorView))
        BecomeMemberDialog.Builder(page).show()
        assertTrue("成为会员，畅看全部短剧" in texts(dialogView()))
    }
}
