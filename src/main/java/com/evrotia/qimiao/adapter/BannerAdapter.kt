package com.evrotia.qimiao.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 轮播图适配器: the banner's pages are views.
 */
abstract class BannerAdapter(data: List<View>?) : com.youth.banner.adapter.BannerAdapter<View, RecyclerView.ViewHolder>(data)
