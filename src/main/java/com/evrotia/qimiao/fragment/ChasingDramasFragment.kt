/*
 * Shows a screen that talks to the DJX drama SDK and logs or displays what it returns. initView
 * pushes the top bar below the status bar. initData fires two requests when it runs, one for drama
 * categories and one for a recommended list, and logs what comes back. It also wires two buttons.
 * One fetches a drama by a fixed id. The other fetches that drama's episode statuses and writes
 * the locked episode indices into tvInfo. All results arrive through asynchronous SDK callbacks,
 * so UI work in them checks whether the fragment still has a context.
 */
package com.evrotia.qimiao.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evrotia.qimiao.activity.MainActivity
import com.evrotia.qimiao.app.TitleBarFragment
import com.evrotia.qimiao.util.EasyUtil
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXOthers
import com.orhanobut.logger.Logger
import com.whhs.playapp.R

class ChasingDramasFragment : TitleBarFragment<MainActivity>() {
    /**
     * These views are looked up lazily on first access, so they must not be read before the layout
     * is inflated. They are nullable because findViewById can find no match.
     */
    private val llHomeTop: LinearLayout? by lazy { findViewById(R.id.ll_home_top) }
    private val btnDetail: Button? by lazy { findViewById(R.id.btn_detail) }
    private val btnStatus: Button? by lazy { findViewById(R.id.btn_status) }
    /**
     * This is the only view written by an SDK callback: the episode-status result.
     */
    val tvInfo: TextView? by lazy { findViewById(R.id.tv_info) }

    companion object {
        const val TAG = "DrawFragment"
        @JvmStatic
        fun newInstance(): ChasingDramasFragment {
            val args = Bundle()
            val fragment = ChasingDramasFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chasing_dramas
    }

    override fun initView() {
        // The top margin is the status bar height plus 20, so with a status bar of 72 it is 92,
        // and the bottom margin is 10. The same params object is then assigned to llHomeTop.
        setMLayoutParams(
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        getMLayoutParams()?.setMargins(0, EasyUtil.getStateBarHeight(context) + 20, 0, 10)
        llHomeTop?.layoutParams = getMLayoutParams()

    }

    override fun initData() {
        // Categories are requested only after the SDK reports a successful start.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXDramaCategoryCallback {
                override fun onSuccess(categories: MutableList<String?>?) {
                    if (categories != null) {
                        // A list iterator is used so each category is logged together with its
                        // position. Null entries log as "null".
                        val listIterator: MutableListIterator<String?> = categories.listIterator()
                        while (listIterator.hasNext()) {
                            val index = listIterator.nextIndex()
                            val category = listIterator.next()
                            Logger.d("Index: $index, Category: $category")
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // No toast once the fragment is detached by the time this callback runs.
                    context?.let { Toast.makeText(it, "请求失败", Toast.LENGTH_SHORT).show() }
                    Logger.d("request failed, code = $code, msg = $msg")
                }
            })
        }


        // Recommended dramas are requested with arguments 1 and 20. Only the returned count is
        // logged, and a null list logs size null.
        DJXSdk.service().requestAllDramaByRecommend(1, 20, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(djxDramas: MutableList<DJXDrama?>?, others: MutableMap<String?, Any?>?) {
                Logger.d("request success, drama size = " + djxDramas?.size)
                if (djxDramas != null) {
                    for (item in djxDramas) {
                    }
                }


            }

            override fun onError(code: Int, msg: String) {
                Logger.d("request failed, code = $code, msg = $msg")
            }
        })

        // Each click checks that the SDK has started before calling into the service. Otherwise it
        // shows a toast.
        btnDetail?.setOnClickListener(View.OnClickListener {
            if (DJXSdk.isStartSuccess()) {
                val ids: MutableList<Long> = ArrayList()
                try {
                    ids.add(1990)
                } catch (e: Exception) {
                }

                // The request carries a one-element id list, and every returned drama is logged
                // individually.
                DJXSdk.service().requestDrama(ids, object : IDJXService.IDJXDramaCallback {
                    override fun onSuccess(djxDramas: MutableList<DJXDrama?>?, others: MutableMap<String?, Any?>?) {
                        Logger.t(TAG).d("request success, drama size = " + djxDramas?.size)
                        if (djxDramas != null) {
                            for (item in djxDramas) {
                                Logger.d("drama:$item")
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        Logger.t(TAG).d("request failed, code = $code, msg = $msg")
                    }
                })
            } else {
                Toast.makeText(requireContext(), "sdk还未初始化", Toast.LENGTH_SHORT).show()
            }
        })

        btnStatus?.setOnClickListener(View.OnClickListener {
            if (DJXSdk.isStartSuccess()) {
                // Episode statuses are requested for id 1990 with second argument 1. The result is
                // delivered as a list of per-episode statuses.
                DJXSdk.service().getEpisodesStatus(1990, 1, object : IDJXService.IDJXCallback<List<DJXEpisodeStatus?>?> {
                    override fun onError(code: Int, msg: String?) {
                        Logger.t(TAG).e("请求解锁进度失败")
                        context?.let { Toast.makeText(it, "请求失败", Toast.LENGTH_SHORT).show() }

                    }

                    override fun onSuccess(
                        data: List<DJXEpisodeStatus?>?,
                        others: DJXOthers?
                    ) {
                        Logger.t(TAG).i("DJXEpisodeStatuses: $data")
                        val content = StringBuilder()
                        // Only locked episodes are kept, and each index is appended with a
                        // trailing comma. For example, locked episodes 3 and 5 give "3,5,".
                        data?.stream()?.filter { it!!.isLocked }?.forEach { status -> content.append(status?.index).append(",") }
                        // The final comma is dropped, so "3,5," becomes "3,5". When nothing is
                        // locked the builder stays empty and tvInfo is set to an empty string.
                        if (content.isNotEmpty()) {
                            content.deleteCharAt(content.length - 1)
                        }
                        tvInfo?.text = content.toString()
                    }
                })
            } else {
                Toast.makeText(requireContext(), "sdk还未初始化", Toast.LENGTH_SHORT).show()
            }
        })
    }


}
