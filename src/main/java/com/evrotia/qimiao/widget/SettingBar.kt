/*
 * A row of two texts. The left one takes android:text from the XML attributes. Zero width with
 * weight 1 gives it all spare width, pushing the right text, set by setRightText, to the end of
 * the row.
 */
package com.evrotia.qimiao.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 设置条: the label from android:text on the left, a text on the right.
 */
class SettingBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val rightView = TextView(context)

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply { text = array.getText(0) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        array.recycle()
        addView(rightView)
    }

    fun setRightText(text: CharSequence?) = apply { rightView.text = text }
}
