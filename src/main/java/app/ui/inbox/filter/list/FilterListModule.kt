package app.ui.inbox.filter.list

import app.inbox.filter.list.FilterListRootView

/**
 * Holds the filter list's root view, which the list's rows start the duration screen from.
 */
class FilterListModule(val rootView: FilterListRootView)
