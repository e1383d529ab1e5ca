/*
 * Formats a message row's full name joined with its post-nominal.
 */
package app.chat.data

import app.util2.ViewUtils

val ParticipantNameFormatter: (ConversationMessageRepository.MessageRow) -> CharSequence = {
    ViewUtils.appendWord(it.fullName, it.postNominal)!!
}
