package app.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * This class does not draw anything. It only reports the given width & height as its
 * intrinsic size.
 */
class PlaceholderDrawable(private val width: Int, private val height: Int) : Drawable() {
    /**
     * Alpha and color filters are ignored because nothing is ever drawn.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun draw(canvas: Canvas) {}
    /**
     * Reported as transparent so the placeholder never hides what lies behind it.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
    override fun getIntrinsicWidth(): Int = width
    override fun getIntrinsicHeight(): Int = height
}
