package com.syvario.uc.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.ui.common.DialogCallbacks
import k1.b0.a.b_2
import k1.m.b.w

/**
 * Pager that ignores touches and scrolling while disabled and tells pages when they are selected.
 */
class ViewPager  constructor(context: Context, attrs: AttributeSet) :
    b_2(context, attrs) {

    init {
        b(

            object : b_2.l() {

                // Every other page hears onCancel before the selected page hears onConfirm; with
                // no matching adapter the count is 0 and no page is told.
                override fun c(position: Int) {
                    // Tell every other page it was left, then the selected page that it is shown.
                    val count = (adapter as? w)?.c() ?: 0
                    for (i in 0 until count) {
                        if (i != position) {
                            getPageAt(i)?.onCancel()
                        }
                    }
                    getPageAt(position)?.onConfirm()
                }

            }
        )
    }

    override fun canScrollHorizontally(direction: Int) =
        isEnabled && super.canScrollHorizontally(direction)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isEnabled && super.onInterceptTouchEvent(ev)

    /**
     * An exception thrown while handling a touch is swallowed and the event reported as unhandled,
     * instead of crashing.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isEnabled && try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            false
        }

    /**
     * Null when the adapter or the page is not of the expected type.
     */
    fun getPageAt(position: Int): DialogCallbacks? =
        (adapter as? w)?.m(position) as? DialogCallbacks

    companion object {
        const val initialPosition = 0
    }
}
