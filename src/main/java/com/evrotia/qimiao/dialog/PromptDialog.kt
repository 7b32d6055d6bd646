/*
 * Shows a non-cancelable consent prompt whose text carries two clickable blue phrases, each
 * opening BrowserActivity on a protocol page under HttpUrlConfig.baseUrl. Everything is wired in
 * init. The content view is set first so that the lazily found views resolve. Then the spanned
 * text and the exit and confirm handlers are attached. Either button dismisses the dialog, then
 * calls the matching OnListener method.
 */
package com.evrotia.qimiao.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.evrotia.qimiao.activity.BrowserActivity
import com.evrotia.qimiao.aop.SingleClick
import com.evrotia.qimiao.base.BaseDialog
import com.evrotia.qimiao.util.HttpUrlConfig
import com.whhs.playapp.R

/**
 *    desc   : 提示弹窗
 */
class PromptDialog {
    class Builder(context : Context) : BaseDialog.Builder<Builder>(context){
        private var listener : OnListener? = null
        private val tvContext: TextView? by lazy { findViewById(R.id.tv_context) }
        private val tvExit : TextView? by lazy { findViewById(R.id.tv_exit) }
        private val tvConfirm : TextView? by lazy { findViewById(R.id.tv_confirm) }

        interface OnListener{
            fun onSelected(dialog : BaseDialog)
            fun onCancel(dialog : BaseDialog)
        }

        init{
            setContentView(R.layout.prompt_dialog)

            val stringBuilder = SpannableStringBuilder()
            val promptText ="继续使用代表您已阅读并同意土豆聚合《使用条款》及《隐私政策》（阅读需要使用网络），点击同意后土豆聚合将连接网络。"
            stringBuilder.append(promptText)
            // 使用条款
            val termsClickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                   BrowserActivity.start(context,"${HttpUrlConfig.baseUrl}api/protocol/html?name=user_service")
                }
            }
            // 隐私政策
            val privacyClickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                   BrowserActivity.start(context,"${HttpUrlConfig.baseUrl}api/protocol/html?name=privacy")
                }
            }

            //获取起始位置和结束位置
            val startIndex1 = promptText.indexOf("《使用条款》")
            // Each phrase occurs once in promptText. For example, the terms phrase starts at index
            // 17, so its spans cover 17 to 23. The privacy phrase covers 24 to 30. Each bracketed
            // phrase is 6 characters long.
            val startIndex2 = promptText.indexOf("《隐私政策》")
            stringBuilder.setSpan(termsClickSpan,startIndex1, startIndex1+ "《使用条款》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(privacyClickSpan,startIndex2, startIndex2+ "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val termsColorSpan = ForegroundColorSpan(Color.BLUE)
            // Each phrase needs its own span object, because setting an already attached span
            // again on the same Spannable moves it instead of adding a second range.
            val privacyColorSpan = ForegroundColorSpan(Color.BLUE)
            stringBuilder.setSpan(termsColorSpan, startIndex1, startIndex1 + "《使用条款》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(privacyColorSpan, startIndex2, startIndex2 + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
            // phrases are only coloured.
            tvContext?.movementMethod= LinkMovementMethod.getInstance()
            tvContext?.text = stringBuilder
            setCancelable(false)

            // The lambda reads listener at click time, so a listener set through setListener after
            // construction is still called.
            tvExit?.setOnClickListener {
                 this.dismiss()
                listener?.onCancel(getDialog())
            }

            tvConfirm?.setOnClickListener {
                 this.dismiss()
                listener?.onSelected(getDialog())
            }
        }

        fun setListener(listener : OnListener?) : Builder{
            this.listener = listener
            return this
        }

        @SingleClick
        override fun onClick(view : View){

        }
    }
}
