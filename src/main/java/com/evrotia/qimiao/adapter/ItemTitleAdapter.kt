/*
 * Binds each plain string of the list into the tv_title view of an item_title row.
 */
package com.evrotia.qimiao.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.whhs.playapp.R

/**
 * 首页标题列表
 */
class ItemTitleAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_title, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
    }
}
