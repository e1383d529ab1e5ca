/*
 * Forces a fixed pixel text size on spanned text in both the drawing and the measuring pass, so
 * the layout matches what is drawn.
 */
package app.mainmenu

import android.text.TextPaint
import android.text.style.TypefaceSpan

class TextSizeSpan(val textSize: Float) : TypefaceSpan("") {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSize = textSize
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSize = textSize
    }
}
