package com.evrotia.qimiao.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.whhs.playapp.R

/**
 * 标签列表: binds the name, then hands each bind to itemSelectedCallBack to mark the selection.
 */
class TagAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag, data) {

    interface ItemSelectedCallBack {
        fun convert(holder: BaseViewHolder, position: Int)
    }

    var itemSelectedCallBack: ItemSelectedCallBack? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tag_name, item)
        // Runs after the name is set, so the callback can restyle the row; without a callback no
        // row is marked.
        itemSelectedCallBack?.convert(holder, holder.layoutPosition)
    }
}
