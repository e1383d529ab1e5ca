package app.engage.query

import app.inbox.ConversationFolder

/**
 * Null fields mean the preference was not present.
 */
data class PreferencesTag(
    val fontSize: FontSize?,
    val customTab1: ConversationFolder?,
    val customTab2: ConversationFolder?
)
