/*
 * A text view that fades to half opacity while pressed and returns to full opacity on release.
 */
package com.evrotia.qimiao.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PressAlphaTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Runs on each pressed-state change, so the alpha follows touch down and touch up.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        alpha = if (pressed) .5f else 1f
    }
}
