/*
 * Builds a message dialog on CommonDialog's builder: init places message_dialog as the custom
 * view, and setMessage fills its text view. Clicking confirm or cancel runs autoDismiss, then
 * reports to the registered OnListener with the built dialog.
 */
package com.evrotia.qimiao.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evrotia.qimiao.aop.SingleClick
import com.evrotia.qimiao.base.BaseDialog
import com.whhs.playapp.R

/**
 *    desc   : 消息弹窗
 */
class MessageDialog {
    class Builder(context : Context) : CommonDialog.Builder<Builder>(context){
        private var listener : OnListener? = null
        /**
         * Looked up lazily, on first use after init has set the custom view.
         */
        private val messageView : TextView? by lazy { findViewById(R.id.tv_message_message) }
        init {
            setCustomView(R.layout.message_dialog)
        }

        fun setMessage(id : Int) : Builder{
            return setMessage(getString(id))
        }

        fun setMessage(text : CharSequence?) : Builder{
            messageView?.text = text
            return this
        }

        fun setListener(listener : OnListener?) : Builder{
            this.listener = listener
            return this
        }

        override fun create(): BaseDialog {
            // An empty message text throws IllegalArgumentException, so setMessage with non-empty
            // text must come before create.
            if("" == messageView?.text.toString()){
                throw  IllegalArgumentException("Dialog message not null")
            }
            return  super.create()
        }

        @SingleClick
        override fun onClick(view : View){
            when(view.id){
                R.id.tv_ui_confirm ->{
                    autoDismiss()
                    listener?.onConfirm(getDialog())
                }

                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    listener?.onCancel(getDialog())
                }
                else ->{}
            }
        }

    }

    interface OnListener{
        fun onConfirm(dialog : BaseDialog)
        /**
         * Empty by default, so listeners need only implement onConfirm.
         */
        fun onCancel(dialog : BaseDialog){}
    }
}
