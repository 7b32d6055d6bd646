/*
 * A start screen that checks the user agreement each time it resumes. Without a stored acceptance
 * it shows a prompt dialog: accepting starts the SDK setup, opens the main screen and stores the
 * acceptance, while cancelling just closes this screen. With a stored acceptance it starts the SDK
 * setup and opens the main screen after a short delay. The SDK setup is a chain in which the
 * second SDK starts only after the ad SDK reports success.
 */
package com.evrotia.qimiao.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.evrotia.qimiao.DemoConst
import com.evrotia.qimiao.app.AppActivity
import com.evrotia.qimiao.app.AppApplication
import com.evrotia.qimiao.base.BaseDialog
import com.evrotia.qimiao.bus.Bus
import com.evrotia.qimiao.bus.event.DJXStartEvent
import com.evrotia.qimiao.dialog.PromptDialog
import com.evrotia.qimiao.util.CsjAdHolder
import com.evrotia.qimiao.util.DJXHolder
import com.evrotia.qimiao.util.getUserAgreement
import com.evrotia.qimiao.util.saveUserAgreement
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.whhs.playapp.R

/**
 *  启动页
 */
class GuidePageActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_page
    }

    override fun onResume() {
        super.onResume()

        val guideActivity: GuidePageActivity = this
        val agreement = getUserAgreement()

        // Both false and a missing value lead to the dialog, so only an explicit true skips it.
        if (agreement != true) {
            PromptDialog.Builder(guideActivity)
                .setListener(object : PromptDialog.Builder.OnListener {

                    override fun onSelected(dialog: BaseDialog) {
                        initCsj()

                        finish()
                        startActivity(Intent(guideActivity, MainActivity::class.java))
                        saveUserAgreement(true)
                    }

                    override fun onCancel(dialog: BaseDialog) {
                        finish()
                    }

                })
                .show()
        } else {
            initCsj()

            // After a 200 ms delay the main screen is opened, and then this screen finishes.
            Handler().postDelayed({ // 跳转到主页
                startActivity(Intent(guideActivity, MainActivity::class.java))
                finish()
            }, 200)
        }
    }

    /**
     * Once the ad SDK succeeds, the result passed to the DJX callback is posted on the bus as a
     * DJXStartEvent, while an ad SDK failure goes no further.
     */
    private fun initCsj() {
        CsjAdHolder.init(DemoConst.SITE_ID, AppApplication.instance, object : TTAdSdk.Callback {
            override fun success() {
                DJXHolder.init(AppApplication.instance) { isInit ->
                    Bus.getInstance().sendEvent(DJXStartEvent(isInit))
                }
            }

            override fun fail(code: Int, msg: String?) {

            }

        })

    }

    override fun initView() {
    }

    override fun initData() {
    }
}
