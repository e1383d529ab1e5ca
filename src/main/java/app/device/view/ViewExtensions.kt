package app.device.view

import android.view.View
import app.ui.view.ViewUtils

/** View.VISIBLE for true, View.GONE for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** View.VISIBLE for true, View.INVISIBLE for false, so the view keeps its space. */
fun Boolean.asInvisibility(): Int = if (this) View.VISIBLE else View.INVISIBLE

/** Full opacity when enabled, half when disabled. */
fun Boolean.toAlpha(): Float = ViewUtils.toAlpha(this)
