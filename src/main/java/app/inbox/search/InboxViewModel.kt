package app.inbox.search

import app.chat.info.RecyclerViewViewModel

/**
 * A row of the search results list: a section header, the roster shortcut or a conversation row.
 */
internal typealias InboxViewModel = RecyclerViewViewModel
