/*
 * Builds a feed screen with a header pushed below the status bar, a tag list with one highlighted
 * tag, a banner and an embedded drama feed fragment. The feed is attached by init(), either at
 * once in initView when DJXSdk has already started or later when the bus listener receives a
 * successful DJXStartEvent. Resume, pause, hidden and visibility-hint changes are passed on to the
 * embedded fragment once it exists and do nothing before that. The listener is added in initView
 * and removed in onDestroy.
 */
package com.evrotia.qimiao.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.adapter.BannerAdapter
import com.evrotia.qimiao.adapter.TagAdapter
import com.evrotia.qimiao.app.TitleBarFragment
import com.evrotia.qimiao.bus.Bus
import com.evrotia.qimiao.bus.BusEvent
import com.evrotia.qimiao.bus.event.DJXStartEvent
import com.evrotia.qimiao.util.DJXHolder
import com.evrotia.qimiao.util.EasyUtil
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.whhs.playapp.R
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

class PremiereDramaFragment: TitleBarFragment<MainActivity>() {
    /**
     * Index of the selected tag, read by the bind callback on every row bind, so 0 means the first
     * tag starts highlighted.
     */
    var mPosition = 0

    private val llHomeTop: RelativeLayout? by lazy { findViewById(R.id.ll_home_top) }
    private val rvTagList: RecyclerView? by lazy { findViewById(R.id.rv_tag_list) }
    /**
     * Starts with no data; the tag labels are added in initView.
     */
    private var tagAdapter: TagAdapter = TagAdapter(null)
    private var tagList = listOf(
            "全部",
            "总裁",
            "逆袭",
            "扮猪吃虎"
    )

    companion object {
        @JvmStatic
        fun newInstance() = PremiereDramaFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getLayoutId(): Int  = R.layout.fragment_premiere_drama

    override fun initView() {
        // Registered before the start check so that a later start event can still call init().
        Bus.getInstance().addListener(listener)
        // If the SDK has already started, the feed is attached now; otherwise the listener
        // attaches it once a successful start event arrives.
        if (DJXSdk.isStartSuccess()) {
            init()
        }
        rvTagList?.adapter = tagAdapter
        tagAdapter.addData(tagList)

        // Stores the clicked index and rebinds all rows, so the callback moves the highlight;
        // clicking index 2 gives row 2 the on background and rows 0, 1 and 3 the off one.
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = position
            tagAdapter.notifyDataSetChanged()
            tagAdapter.itemSelectedCallBack = object : TagAdapter.ItemSelectedCallBack {
                override fun convert(holder: BaseViewHolder, position: Int) {
                    val llTagView = holder.getView<View>(R.id.ll_tag_view)
                    val txTagName = holder.getView<TextView>(R.id.tv_tag_name)
                    System.err.println(position)
                    if(position == mPosition){
                        llTagView.setBackgroundResource(R.drawable.view_tag_on_bg)
                        txTagName.setTextColor(resources.getColor(R.color.main_text_color))
                    }else{
                        llTagView.setBackgroundResource(R.drawable.view_tag_off_bg)
                        txTagName.setTextColor(resources.getColor(R.color.black))
                    }
                }
            }
        }
        // Bind callback: the row whose position equals mPosition gets the on background and main
        // text color, every other row the off background and black text.
        tagAdapter.itemSelectedCallBack = object : TagAdapter.ItemSelectedCallBack {
            override fun convert(holder: BaseViewHolder, position: Int) {
                val llTagView = holder.getView<View>(R.id.ll_tag_view)
                val txTagName = holder.getView<TextView>(R.id.tv_tag_name)
                System.err.println(position)
                if(position == mPosition){
                    llTagView.setBackgroundResource(R.drawable.view_tag_on_bg)
                    txTagName.setTextColor(resources.getColor(R.color.main_text_color))
                }else{
                    llTagView.setBackgroundResource(R.drawable.view_tag_off_bg)
                    txTagName.setTextColor(resources.getColor(R.color.black))
                }
            }
        }
        rvTagList?.adapter = tagAdapter
        // The top margin adds 20 px below the status bar height.
        mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        mLayoutParams?.setMargins(0, EasyUtil.getStateBarHeight(context) + 20, 0, 10)
        llHomeTop?.layoutParams = mLayoutParams
        bnBanner?.setIndicatorSelectedWidth(BannerUtils.dp2px(50F).toInt())
        bnBanner?.setIndicatorHeight(BannerUtils.dp2px(50F).toInt())
        bnBanner?.setBannerGalleryEffect(0, 0,0)
        bnBanner?.setIndicator(riIndicator, false)
        // The non-null assertion throws if the layout has no ri_indicator view.
        riIndicator!!.indicatorConfig.normalColor = Color.WHITE
    }

    override fun initData() {

    }

    /**
     * Null until init() runs, which is why each lifecycle forwarder uses safe calls.
     */
    private var djxWidget:IDJXWidget?=null
    /**
     * 短视频播放器的初始化工作
     */
    private fun init() {
        // 在当前页面添加 IDJXWidget
        djxWidget =
            DJXHolder.loadDramaDraw(null,null,null)
        // Hands the host's current visibility hint to the new fragment before it is added.
        djxWidget?.fragment?.userVisibleHint = userVisibleHint
        djxWidget?.let { djxWidget -> childFragmentManager.let {
            val ft: FragmentTransaction = it.beginTransaction()
            // Replace swaps out whatever fl_container holds, so a second init() call puts the new
            // widget fragment in place of the earlier one.
            ft.replace(R.id.fl_container, djxWidget.fragment)
            // Commits synchronously and skips the saved-state check, so calling init() from the
            // bus listener after state is saved does not throw.
            ft.commitNowAllowingStateLoss()
        }}
    }

    override fun onResume() {
        super.onResume()
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(listener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * Keeps the embedded fragment's visibility hint in step with this fragment's.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        djxWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    /**
     * Only a successful DJXStartEvent attaches the feed; other events and failed starts are
     * ignored.
     */
    private val listener = { busEvent: BusEvent ->
        if(busEvent is DJXStartEvent && busEvent.isSuccess){
            // 这里接入短剧视频流组件
            init()
        }
    }

    /**
     * Looked up lazily on first use, which happens in initView after the layout exists.
     */
    private val bnBanner: Banner<View, BannerAdapter>? by lazy { findViewById(R.id.bn_banner) }
    private val riIndicator: RectangleIndicator? by lazy { findViewById(R.id.ri_indicator) }
}
