/*
 * Paints placeholder avatars as a filled background rectangle with up to two centered initials,
 * drawn with the text paint that createTextPaint builds.
 */
package app.roster.search

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Align
import android.graphics.Rect
import app.log.Logger2
import kotlin.math.min

open class DefaultContactAvatarGenerator(val log: Logger2) {

    val backgroundColor: Int

    init {
        this.backgroundColor = -7369069 // 0xFF8F8E93
    }

    fun drawInitials(initials: String?, canvas: Canvas, bounds: Rect, backgroundPaint: Paint, textPaint: Paint) {
        val height = bounds.height()
        val width = bounds.width()

        canvas.drawRect(bounds, backgroundPaint)

        // Null, empty or longer-than-two-character strings get only the background.
        if (initials != null && initials.length > 0 && initials.length <= 2) {
            textPaint.letterSpacing = 0.05f
            // Text size is a third of the shorter side, e.g. 32 for 96x96 bounds.
            textPaint.textSize = (min(width, height) / 3).toFloat()
            // Baseline y is height/2 minus the midpoint of descent and ascent; with ascent -30 and
            // descent 8 at height 96 that is 48 + 11 = 59, which centers the glyphs vertically. x
            // is width/2, so the text is centered only with a CENTER-aligned paint and bounds that
            // start at 0,0.
            canvas.drawText(
                    initials,
                    (width / 2).toFloat(),
                    (height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2).toInt()).toFloat(),
                    textPaint
            )
        }

    }

    fun createTextPaint(): Paint {
        val textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.textAlign = Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        textPaint.style = Paint.Style.FILL
        return textPaint
    }

}
