package app.directory3

import app.chat.info.ParticipantRole
import app.ui.common.ConnectionState

/**
 * Contract the directory screen implements so the presenter can drive it without touching views
 * directly.
 */
interface DirectoryView {

  fun showActions(action: ParticipantRole)

  fun isLoading(): Boolean

  fun getItemCount(): Int

  fun showTitle(title: String)

  fun showError(error: String)

  fun setButtonEnabled(it: Boolean)

  fun setSearchEnabled(it: Boolean)

  fun isSearching(): Boolean

  /**
   * Replaces the shown pages with these ribbon models; an empty result is reported through
   * showEmpty instead.
   */
  fun showItems(items: MutableList<DirectoryRibbonPagerModel>)

  fun showEmpty()

  fun setRefreshing(it: Boolean)

  fun setPageCount(it: Int)

  fun setMultiSelect(it: Boolean)

  fun setCloseable(it: Boolean)

  fun dismiss()

  fun setVisible(it: Boolean)

  fun clearSelection()

  fun setSelectedIndex(index: Int)

  fun showMenu(menu: ConnectionState)

  /** The dialog's header title. */
  fun setTitle(title: String) = showError(title)

  /** The start button's label (the action button). */
  fun setStartButtonText(text: String) = showTitle(text)

  /** Shows or hides the start button (the action button). */
  fun setStartButtonVisible(visible: Boolean) = setSearchEnabled(visible)
}
