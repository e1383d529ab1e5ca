/*
 * Turns a conversation's TitleData into the ChatActivityModel title. Call-log-only conversations,
 * and types other than ordinals 0 and 1, use the stored name. Ordinals 0 and 1 instead build a
 * comma-separated list of the non-local occupants' names, sorted by name then jid. The last
 * incoming sender's name follows, or the local contact's name with post-nominal when that sender
 * is local or unnamed. The result is cut at the first line break.
 */
package app.chat.data

import app.chat.ui.ChatActivityModel
import app.util2.ViewUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

class RoomTitleMapper(private val repository: ChatTitleProvider) : Function<ChatTitleProvider.TitleData, ChatActivityModel> {
    override fun apply(titleData: ChatTitleProvider.TitleData): ChatActivityModel {
        val (titleRow, occupantQueryRows, contact) = titleData
        val titleBuilder = repository.queryToTitle

        var chatName: String? = ""

        if(titleRow.isCallLogOnly){
            chatName = titleRow.name
        } else {
            when (titleRow.type.ordinal) {
                0, 1 -> {
                    chatName = (occupantQueryRows
                            .filter { !repository.localContactService.isLocalContact(it.jid) }
                            .sortedWith(compareBy<OccupantQueryRow>({ it.fullName }, { it.jid }))
                            .map { it.fullName } + if (repository.localContactService.isLocalContact(titleRow.lastIncomingJid))
                        ViewUtils.appendWord(contact.fullName, contact.postNominal)
                    else
                        if (titleRow.lastIncomingName.isNullOrBlank())
                            ViewUtils.appendWord(contact.fullName, contact.postNominal)
                        else
                            titleRow.lastIncomingName)
                            .reduce { a, b -> "$a, $b" }
                }
                else -> {
                    chatName = titleRow.name
                }
            }
            // A null stored name falls back to the default room name resource.
            if (chatName == null) {
                chatName = titleBuilder.chatResources.resources.getString(R.string.default_room_name)
            }
        }

        // Matches LF, VT, FF, CR and NEL, so "Team\r\nOps" becomes "Team".
        val lineBreakRegex = Regex("\\u000A|\\u000B|\\u000C|\\u000D|\\u0085")

        // Keep only the text before the first line break (as defined by 'lineBreakRegex' above)
        chatName = chatName!!.split(lineBreakRegex).let { fragments ->
            if (fragments.isNotEmpty()) fragments[0] else ""
        }

        return ChatActivityModel(chatName)
    }
}
