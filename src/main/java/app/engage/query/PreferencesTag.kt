/*
 * Holds font size and the two custom-tab modes; each is nullable but has no default, so every
 * caller must pass all three.
 */
package app.engage.query

import app.inbox.InboxMode

data class PreferencesTag(
    val fontSize: FontSize?,
    val customTab1: InboxMode?,
    val customTab2: InboxMode?
)
