/*
 * Factories that build each filter list row holder from a given view. Label, switch and checkbox
 * rows receive a controller taken from the provider at create time, while header and separator
 * rows get none.
 */
package app.inbox.filter.list

import android.view.View
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderHeader
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabel
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabelWithCheckBox
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderSwitch
import javax.inject.Provider

/**
 * Make the filter list's row holders from their inflated views, handing the rows that act on a
 * tap the list's controller.
 */
class FilterListViewHolderFactory(private val controllerProvider: Provider<FilterListController>) {
    fun create(view: View) = FilterListViewHolderLabel(view, controllerProvider.get())
}

class FilterListViewHolderHeaderFactory {
    fun create(view: View) = FilterListViewHolderHeader(view)
}

class FilterListViewHolderSwitchFactory(private val controllerProvider: Provider<FilterListController>) {
    fun create(view: View) = FilterListViewHolderSwitch(view, controllerProvider.get())
}

class FilterListViewHolderSeparatorFactory {
    /**
     * Separator rows get the plain holder, returned as FilterViewHolder instead of a row-specific
     * class.
     */
    fun create(view: View): FilterViewHolder = PlainFilterViewHolder(view)
}

class FilterListViewHolderLabelWithCheckBoxFactory(private val controllerProvider: Provider<FilterListController>) {
    fun create(view: View) = FilterListViewHolderLabelWithCheckBox(view, controllerProvider.get())
}
