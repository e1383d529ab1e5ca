/*
 * Feed result: either empty, or entries with a nullable page and more-flag.
 */
package app.inbox.model

sealed class FeedState {

    object FeedEmpty : FeedState()

    data class Values(
        val items: List<InboxEntry>,
        val page: Int?,
        val more: Boolean
    ) : FeedState()

}
