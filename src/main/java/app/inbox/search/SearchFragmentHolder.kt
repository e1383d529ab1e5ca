package app.inbox.search

/**
 * Wrapper class that wraps [InboxSearchFragment].
 */
internal class SearchFragmentHolder(val inboxSearchFragment: InboxSearchFragment)
