package com.syvario.uc.ui.voice.genie.waveForm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import app.call.presenter.factory.WaveformBar

/**
 * The Genie waveform: ten bars, each animating from its current shape to a target shape that
 * SyvarioGenieActivity sets; the view redraws while any bar is still moving.
 */
class GenieWaveFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** One bar: where it starts, where it is heading and when it set off. */
    class Bar(var fromRect: WaveformBar, var toRect: WaveformBar, var startTime: Long)

    val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    val bars: List<Bar> = List(BAR_COUNT) { Bar(WaveformBar(0f, 0f, 0f, 0f), WaveformBar(0f, 0f, 0f, 0f), 0L) }
    val barRange: IntRange = bars.indices

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2979FF.toInt() }
    private val rect = RectF()

    /** Puts every bar straight at its shape in [waveform], without animating. */
    fun restore(waveform: List<WaveformBar>) {
        for (i in barRange) {
            val shape = waveform.getOrNull(i) ?: continue
            bars[i].fromRect = shape.copy()
            bars[i].toRect = shape
            bars[i].startTime = drawingTime
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var moving = false
        // Bar shapes are in dp.
        val dp = resources.displayMetrics.density
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toFloat()
        val now = drawingTime
        for (bar in bars) {
            val shape = bar.fromRect
            val target = bar.toRect
            val t = if (duration > 0f) ((now - bar.startTime) / duration).coerceIn(0f, 1f) else 1f
            val f = interpolator.getInterpolation(t)
            rect.set(
                lerp(shape.left, target.left, f) * dp, lerp(shape.top, target.top, f) * dp,
                lerp(shape.right, target.right, f) * dp, lerp(shape.bottom, target.bottom, f) * dp
            )
            canvas.drawRoundRect(rect, rect.width() / 2, rect.width() / 2, paint)
            if (t >= 1f) bar.fromRect = target.copy() else if (shape != target) moving = true
        }
        if (moving) postInvalidateOnAnimation()
    }

    private fun lerp(from: Float, to: Float, fraction: Float): Float = from + (to - from) * fraction

    companion object {
        const val BAR_COUNT = 10
    }
}
