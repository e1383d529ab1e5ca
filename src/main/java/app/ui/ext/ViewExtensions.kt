package app.ui.ext

import android.view.View

/** Visible for true, gone for false. */
fun Boolean.setVisibility(): Int = if (this) View.VISIBLE else View.GONE
