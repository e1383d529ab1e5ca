package app.chat.info2

import app.chat.info.RecyclerViewViewModel

/**
 * One state of the chat info list: the rows of every section in screen order, and whether a
 * section is still loading (SubscriptionResultsMerger builds it, ChatInfoPresenter shows it).
 */
data class ChatInfoViewModel(
    val loading: Boolean,
    val items: List<RecyclerViewViewModel>
)
