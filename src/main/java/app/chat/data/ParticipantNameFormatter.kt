package app.chat.data

import app.device.ViewUtils

/**
 * Throws if formatName returns null for a row.
 */
val ParticipantNameFormatter: (ConversationMessageRepository.Row) -> CharSequence = {
    ViewUtils.formatName(it.fullName, it.postNominal)!!
}
