package app.inbox.search

/**
 * Wrapper class that wraps [InboxSearchFragment].
 */
class SearchFragmentHolder(val inboxSearchFragment: InboxSearchFragment)
