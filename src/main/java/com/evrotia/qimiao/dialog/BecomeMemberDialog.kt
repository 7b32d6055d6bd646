/*
 * Builds a dialog whose content is the become_member_dialog layout, set in the builder's
 * constructor; the builder also acts as a Runnable and as the dialog's show and dismiss listener.
 */
package com.evrotia.qimiao.dialog

import android.content.Context
import com.evrotia.qimiao.base.BaseDialog
import com.whhs.playapp.R

/**
 *    desc   : 我要成为店铺的会员
 */
class BecomeMemberDialog {
    class Builder(context : Context) : BaseDialog.Builder<Builder>(context),
        Runnable,BaseDialog.OnShowListener,BaseDialog.OnDismissListener{
        private var listener : OnListener? = null
        init {
            setContentView(R.layout.become_member_dialog)

        }

        override fun run() {

        }

        override fun onShow(dialog: BaseDialog?) {

        }

        override fun onDismiss(dialog: BaseDialog?) {

        }
    }

    interface OnListener{
        fun onSelected(dialog : BaseDialog, flags : Boolean)
        /**
         * Empty by default, so implementers need only override onSelected.
         */
        fun onCancel(dialog : BaseDialog){}

    }
}
