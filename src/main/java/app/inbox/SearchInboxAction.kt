package app.inbox

import app.conversation.search.SearchCategory

/**
 * An action to start search conversations by text
 */
data class SearchInboxAction(val searchContext: SearchCategory? = null,
                                 val textSearchEnabled: Boolean = false) : InboxAction()
