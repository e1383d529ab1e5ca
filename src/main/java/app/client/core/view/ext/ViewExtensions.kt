package app.client.core.view.ext

import android.view.View

/** Visible for true, gone for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** What a screen reader says for an avatar: the person's or group's name; nothing without one. */
fun String?.toContentDescription(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
