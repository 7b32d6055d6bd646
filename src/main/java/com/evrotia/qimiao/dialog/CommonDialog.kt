package com.evrotia.qimiao.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evrotia.qimiao.base.BaseDialog
import com.whhs.playapp.R

/**
 *    desc   : 项目通用 Dialog 布局: a custom view above the cancel and confirm buttons.
 */
class CommonDialog {

    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        init {
            // ui_dialog is the frame here; subclasses add their view with setCustomView, since
            // setContentView would replace the buttons.
            setContentView(R.layout.ui_dialog)
            findViewById<View>(R.id.tv_ui_cancel)?.setOnClickListener(this)
            findViewById<View>(R.id.tv_ui_confirm)?.setOnClickListener(this)
        }

        fun setCustomView(@LayoutRes id: Int): B {
            // Inflated into fl_ui_container; calling again adds a second view beside the first.
            findViewById<ViewGroup>(R.id.fl_ui_container)?.let { LayoutInflater.from(context).inflate(id, it, true) }
            return this as B
        }

        /** Closes the dialog after a button was handled. */
        fun autoDismiss() {
            dismiss()
        }
    }
}
