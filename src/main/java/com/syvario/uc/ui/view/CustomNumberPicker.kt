/*
 * Number picker whose text field gets 16dp text: each of the three overridden addView overloads
 * passes the new child to applyTextSize after the superclass has added it. The EditText that the
 * picker creates is therefore resized as soon as it is added.
 */
package com.syvario.uc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

class CustomNumberPicker(context: Context?, attrs: AttributeSet?) :
    NumberPicker(context, attrs) {

    // The picker's input field arrives as a child view; enlarge its text.
    fun applyTextSize(child: View?) {
        // Child views of other types are left unchanged.
        if (child is EditText) {
            child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
    }

    override fun addView(child: View) {
        super.addView(child)
        applyTextSize(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        applyTextSize(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        applyTextSize(child)
    }
}
