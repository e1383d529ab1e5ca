package app.device.view

import android.content.res.Resources
import android.view.View
import app.alerts.Contact
import app.ui.view.ViewUtils

/** View.VISIBLE for true, View.GONE for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** View.VISIBLE for true, View.INVISIBLE for false, so the view keeps its space. */
fun Boolean.asInvisibility(): Int = if (this) View.VISIBLE else View.INVISIBLE

/** Full opacity when enabled, half when disabled. */
fun Boolean.toAlpha(): Float = ViewUtils.toAlpha(this)

/** The name followed by its post-nominal letters ("Ann Lee, MD"); a missing name gives "". */
fun String?.formatName(postNominal: String?): String = app.ui.text.ViewUtils.displayName(this ?: "", postNominal)

/** The colour that the contact lists show for a presence; -1 for none. */
fun Resources.presenceColor(presence: Contact.Presence?): Int = app.util2.ViewUtils.contactColor(this, presence)
