package app.ui.extensions

import android.view.View

/** Visible for true, gone for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
