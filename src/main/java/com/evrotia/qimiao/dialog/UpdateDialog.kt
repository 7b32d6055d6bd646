/*
 * Fills the update prompt's texts through chained setters and keeps the download address until a
 * click. setForceUpdate(true) also turns off cancelling by back press or outside touch, leaving
 * the update button as the way out. A click on update fires an ACTION_VIEW intent for the stored
 * address. Every click handled here then dismisses the dialog.
 */
package com.evrotia.qimiao.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.evrotia.qimiao.base.BaseDialog
import com.whhs.playapp.R

/**
 *    desc   : 升级对话框: the update opens the download URL; the close button is gone when forced.
 */
class UpdateDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private val nameView: TextView? by lazy { findViewById(R.id.tv_update_name) }
        private val contentView: TextView? by lazy { findViewById(R.id.tv_update_content) }
        private val closeView: TextView? by lazy { findViewById(R.id.tv_update_close) }
        private val updateView: TextView? by lazy { findViewById(R.id.tv_update_update) }
        private var downloadUrl: String? = null

        /**
         * setContentView must run before the first lazy view access: each lazy lookup happens
         * once, and if it ran earlier it would stay null.
         */
        init {
            setContentView(R.layout.update_dialog)
            closeView?.setOnClickListener(this)
            updateView?.setOnClickListener(this)
        }

        fun setVersionName(name: CharSequence?) = apply { nameView?.text = name }

        fun setUpdateLog(text: CharSequence?) = apply { contentView?.text = text }

        fun setDownloadUrl(url: String?) = apply { downloadUrl = url }

        fun setForceUpdate(force: Boolean) = apply {
            closeView?.visibility = if (force) View.GONE else View.VISIBLE
            setCancelable(!force)
        }

        override fun onClick(view: View) {
            if (view === updateView) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            }
            dismiss()
        }
    }
}
