package app.ui.inbox.filter.list

import com.syvario.uc.inbox.filter.filterlist.FilterListFragment

/**
 * Child component of the connection graph (FilterList), handed out by XmppComponent.
 */
interface FilterListComponent {
    fun inject(fragment: FilterListFragment)
}
