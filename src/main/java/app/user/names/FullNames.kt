package app.user.names

import app.ui.text.ViewUtils

/** The name followed by the post-nominal letters ("Ann Lee, MD"); the bare name without them. */
fun String.fullNameWithPostNominal(postNominal: String?): String = ViewUtils.displayName(this, postNominal)
