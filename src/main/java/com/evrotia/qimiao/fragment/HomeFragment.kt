/*
 * Shows a row of title tabs above a container that hosts the drama SDK's home widget once the SDK
 * has started. initView fills the tab adapter and pushes the top bar below the status bar. Widget
 * creation waits for the SDK to start. Each resume checks DJXSdk.isStartSuccess() and also listens
 * on Bus for a successful DJXStartEvent. Both paths call init(), which isInited limits to one
 * attach. The bus listener is removed on pause.
 */
package com.evrotia.qimiao.fragment

import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.adapter.ItemTitleAdapter
import com.evrotia.qimiao.app.TitleBarFragment
import com.evrotia.qimiao.bus.Bus
import com.evrotia.qimiao.bus.IBusListener
import com.evrotia.qimiao.bus.event.DJXStartEvent
import com.evrotia.qimiao.util.DefaultDramaUnlockListener
import com.evrotia.qimiao.util.EasyUtil
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.orhanobut.logger.Logger
import com.whhs.playapp.R

class HomeFragment : TitleBarFragment<MainActivity>() {
    private var adapter = ItemTitleAdapter(null)
    private val titleList = arrayListOf<String>("推荐", "热播剧", "新剧")
    private val rvTitleList: RecyclerView? by lazy {
        findViewById<RecyclerView>(R.id.rv_title_list)
    }
    private val llHomeTop: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.ll_home_top)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        adapter.addData(titleList)
        // With four spans and three titles, all tabs sit in one row, leaving the fourth column
        // empty.
        val layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rvTitleList?.layoutManager = layoutManager
        rvTitleList?.adapter = adapter
        val h = EasyUtil.getStateBarHeight(context)
        mLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The top margin is the status bar height plus 20 pixels, so a 24-pixel bar gives a
        // 44-pixel offset.
        mLayoutParams?.setMargins(0, h + 20, 0, 10)
        llHomeTop?.layoutParams = mLayoutParams
    }

    override fun initData() {
    }

    override fun isStatusBarEnabled(enabled: Boolean): Boolean {
        // The caller's argument is ignored and true is always passed to super, so the status bar
        // setting stays enabled.
        return super.isStatusBarEnabled(true)
    }

    // 监听初始化短剧SDK, 初始化成功以后，加载推荐短剧列表，并插入到Fragment中
    private var dpWidget: IDJXWidget? = null
    private var isInited = false
    /**
     * Kept in a field so that the same instance added in onResume is the one removed in onPause.
     */
    private val busListener = IBusListener { event ->
        if (event is DJXStartEvent && event.isSuccess) {
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed on pause, so that an SDK start finishing while
        // the fragment is resumed still triggers init(). The isInited guard keeps the widget from
        // being attached twice.
        Bus.getInstance().addListener(busListener)
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    override fun onPause() {
        super.onPause()
        Bus.getInstance().removeListener(busListener)
    }

    private fun init() {
        // Once the widget fragment has been committed, later resumes and start events do nothing.
        if (isInited) {
            return
        }
        initWidget()

        // isInited is set only when the factory returned a widget, so a null result lets the next
        // resume or start event try again.
        dpWidget?.let {
            // Using replace rather than add leaves only the widget's fragment in fl_container.
            childFragmentManager.beginTransaction().replace(R.id.fl_container, it.getFragment())
                .commit()
            isInited = true
        }

    }

    private fun initWidget() {
        // The same listener object is handed to the detail config that the home widget receives
        // below.
        val iDJXDramaUnlockListener = DefaultDramaUnlockListener(2, null)
        // 填充解锁必需参数
        val mDramaDetailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, 5,
            iDJXDramaUnlockListener
        )

        dpWidget = DJXSdk.factory()
            .createDramaHome(DJXWidgetDramaHomeParams.obtain(mDramaDetailConfig)
                .listener(object : IDJXDramaHomeListener() {
                    override fun onItemClick(item: DJXDrama?, commonParams: Map<String, Any>?) {
                        super.onItemClick(item, commonParams)
                        // A click with a null drama or null parameters is dropped after the base
                        // handler runs. Otherwise the click is only logged.
                        if (item == null) {
                            return
                        }

                        if (commonParams == null) {
                            return
                        }
                        Logger.t("TAG").d("onItemClick Drama = $item, CommonParams = $commonParams")
                    }
                })
            )
    }
}
