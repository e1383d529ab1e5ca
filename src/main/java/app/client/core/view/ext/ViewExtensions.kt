package app.client.core.view.ext

/** What a screen reader says for an avatar: the person's or group's name; nothing without one. */
fun String?.toContentDescription(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
