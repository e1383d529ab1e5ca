package app.chat.data

import app.util2.ViewUtils

/**
 * Throws if formatName returns null for a row.
 */
val ParticipantNameFormatter: (ConversationMessageRepository.Row) -> CharSequence = {
    ViewUtils.appendWord(it.fullName, it.postNominal)!!
}
