/*
 * Builds the personal page, whose rows open other screens. initView registers this fragment as the
 * click handler for four rows and offsets the info block below the status bar. onClick picks the
 * action by comparing the tapped view with the lazily looked-up row references.
 */
package com.evrotia.qimiao.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.evrotia.qimiao.activity.BrowserActivity
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.activity.SettingActivity
import com.evrotia.qimiao.app.TitleBarFragment
import com.evrotia.qimiao.util.EasyUtil
import com.whhs.playapp.R

class MineFragment : TitleBarFragment<MainActivity>() {
    private val llMineInfo: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.ll_mine_info)
    }
    private val llSetting: RelativeLayout? by lazy {
        findViewById<RelativeLayout>(R.id.ll_setting)
    }
    private val llMyOder: RelativeLayout? by lazy {
        findViewById<RelativeLayout>(R.id.ll_my_oder)
    }
    private val llLinkCustomerService: RelativeLayout? by lazy {
        findViewById<RelativeLayout>(R.id.ll_link_customer_service)
    }
    private val llChasingDramas: RelativeLayout? by lazy {
        findViewById<RelativeLayout>(R.id.ll_chasing_dramas)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        // llMineInfo is not registered, so taps on the info block never reach onClick.
        setOnClickListener(llSetting, llMyOder, llLinkCustomerService, llChasingDramas)

        val h = EasyUtil.getStateBarHeight(context)
        mLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The top margin is the status bar height plus 80 pixels, so a 24-pixel bar gives 104. The
        // sides get 20 pixels each.
        mLayoutParams?.setMargins(20, h + 80, 20, 20)
        llMineInfo?.layoutParams = mLayoutParams
    }

    override fun initData() {
    }

    /**
     * super.onClick runs before dispatch, so base-class handling happens for every tapped row.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        // The branches compare the tapped view by equality with nullable references. A row id
        // missing from the layout yields null and never matches.
        when (view) {
            // 设置
            llSetting -> {
                SettingActivity.launch(requireContext())
            }
            // 我的订单
            llMyOder -> {

            }
            // 联系客服
            llLinkCustomerService -> {
                // Opens a fixed support chat page inside the app's BrowserActivity rather than an
                // external browser.
                BrowserActivity.start(
                    requireContext(),
                    "https://chatbot.weixin.qq.com/webapp/YOUR_ROBOT_ID?robotName=ExampleBot"
                )
            }
            // 我追的剧
            llChasingDramas -> {

            }
        }
    }
}
