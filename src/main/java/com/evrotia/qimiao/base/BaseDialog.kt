/*
 * A self-typed Builder lets subclass builders chain these setters and still get their own builder
 * type back. setContentView inflates the layout and setCancelable stores the cancel flag. create()
 * builds a dialog with that view and flag on a transparent window background, and remembers it.
 * create() needs setContentView first, or it throws NullPointerException. dismiss() only acts on a
 * dialog already built, so before the first show or create it does nothing. Calling create() again
 * builds a new dialog and replaces the stored one.
 */
package com.evrotia.qimiao.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

/**
 *    desc   : 对话框基类; a Builder sets it up and creates it on show().
 */
open class BaseDialog(context: Context) : AppCompatDialog(context) {

    interface OnShowListener {
        fun onShow(dialog: BaseDialog?)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: BaseDialog?)
    }

    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val context: Context) : View.OnClickListener {
        private var contentView: View? = null
        private var cancelable = true
        private var dialog: BaseDialog? = null

        fun setContentView(@LayoutRes id: Int): B {
            // Inflating against a throwaway FrameLayout, without attaching, keeps the layout
            // root's own layout params.
            contentView = LayoutInflater.from(context).inflate(id, FrameLayout(context), false)
            return this as B
        }

        fun <V : View> findViewById(id: Int): V? = contentView?.findViewById(id)

        fun getString(@StringRes id: Int): String = context.getString(id)

        fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            return this as B
        }

        open fun create(): BaseDialog = BaseDialog(context).also {
            it.setContentView(contentView!!)
            it.setCancelable(cancelable)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog = it
        }

        /** The dialog, created on first use; it stays after dismiss, so listeners get it then too. */
        fun getDialog(): BaseDialog = dialog ?: create()

        fun show() = getDialog().show()

        fun dismiss() {
            dialog?.dismiss()
        }

        override fun onClick(view: View) {
        }
    }
}
