package app.conversation.list

import io.reactivex.rxjava3.functions.Function

/**
 * Keeps only rows whose patient equals chatId; rows with a null patient never match.
 */
internal class ChatIdFilter(private val chatId: String) : Function<ConversationListData, ConversationListData> {
  override fun apply(
      submittedList: ConversationListData
  ): ConversationListData {
    val filteredList = submittedList.conversationList.filter { chatId == it.patient }
    return ConversationListData(filteredList, submittedList.occupants, submittedList.titleStatus)
  }
}
