/*
 * View pager that applies isEnabled to swiping and tells pages about selection changes. On each
 * page change every other page gets onCancel and the selected page gets onConfirm, if the page
 * implements DialogCallbacks. While disabled, the pager neither scrolls nor intercepts nor handles
 * touches.
 */
package com.syvario.uc.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.ui.common.DialogCallbacks
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPager  constructor(context: Context, attrs: AttributeSet) :
    androidx.viewpager.widget.ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(

            object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {

                override fun onPageSelected(position: Int) {
                    // Tell every other page it was left, then the selected page that it is shown.
                    val count = (adapter as? FragmentStatePagerAdapter)?.count ?: 0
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

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isEnabled && try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            false
        }

    /**
     * Yields null when the adapter is not a FragmentStatePagerAdapter or the item does not
     * implement DialogCallbacks, so those pages get no callbacks.
     */
    fun getPageAt(position: Int): DialogCallbacks? =
        (adapter as? FragmentStatePagerAdapter)?.getItem(position) as? DialogCallbacks

    companion object {
        const val initialPosition = 0
    }
}
