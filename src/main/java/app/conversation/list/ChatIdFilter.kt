/*
 * Keeps only conversations whose patient equals the given chat id, for use as an Rx map step;
 * occupants and title status pass through unchanged.
 */
package app.conversation.list

import io.reactivex.rxjava3.functions.Function

internal class ChatIdFilter(private val chatId: String) : Function<ConversationListStateSource.Data, ConversationListStateSource.Data> {
  override fun apply(
      submittedList: ConversationListStateSource.Data
  ): ConversationListStateSource.Data {
    val filteredList = submittedList.conversationList.filter { chatId == it.patient }
    return ConversationListStateSource.Data(filteredList, submittedList.occupants, submittedList.titleStatus)
  }
}
