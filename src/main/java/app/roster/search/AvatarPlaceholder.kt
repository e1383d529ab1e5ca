package app.roster.search

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Placeholder that AvatarLoader shows while an avatar loads: the initials drawn by the
 * [DefaultContactAvatarGenerator] on the given background colour, or on the generator's own
 * background when none (or 0) is given.
 */
class AvatarPlaceholder(
        private val initials: String?,
        private val defaultContactAvatarGenerator: DefaultContactAvatarGenerator,
        backgroundColor: Int?
) : Drawable() {

    private val backgroundPaint = Paint().apply {
        color = if (backgroundColor != null && backgroundColor != 0) backgroundColor else defaultContactAvatarGenerator.backgroundColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textPaint = defaultContactAvatarGenerator.createTextPaint()

    override fun draw(canvas: Canvas) {
        defaultContactAvatarGenerator.drawInitials(initials, canvas, bounds, backgroundPaint, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    // CircleImageView draws its drawable into a bitmap of the drawable's intrinsic size; the
    // placeholder takes the platform's large-icon size, at which the app loads avatars for its
    // notifications.
    override fun getIntrinsicWidth(): Int = Resources.getSystem().getDimensionPixelSize(android.R.dimen.notification_large_icon_width)

    override fun getIntrinsicHeight(): Int = Resources.getSystem().getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
}
