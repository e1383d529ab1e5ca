/*
 * Lists what a directory pager screen must do for its presenter: loading and refresh indicators,
 * search input and results, edit mode, errors and messages, action buttons, and selection of staff
 * rows. getSearchQueryObservable is the only member that hands data back, as a stream of query
 * text. Every other member returns Unit and acts as a command from presenter to view.
 */
package app.directory.ui

import app.chat.info.RecyclerViewViewModel
import app.directory2.action.DirectoryAction
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.ui.DirectoryModel
import io.reactivex.rxjava3.core.Observable

interface DirectoryPagerView {

    fun setLoadingIndicator(active: Boolean)
    fun setVisible(visible: Boolean)
    fun setSearchEnabled(enabled: Boolean)
    fun setEditMode(editMode: Boolean)
    fun getSearchQueryObservable(): Observable<CharSequence>
    fun showError(errorMessage: String?)
    fun showMessage(message: String?)
    fun dismissDialogs()
    fun showSearchHint()
    fun showEmptyState()
    fun clearSearch()

    fun showDirectoryActions(directoryActions: List<DirectoryAction>)

    /**
     * Both selection calls carry the staff model and an array of list positions, so an
     * implementation can update just those rows.
     */
    fun onItemsSelected(staffViewModel: DirectoryModel.StaffViewModel, positions: IntArray)

    fun onItemsDeselected(staffViewModel: DirectoryModel.StaffViewModel, positions: IntArray)
    fun refreshList()
    fun setRefreshing(refresh: Boolean)

    fun showSearchResults(convertItemsToRecyclerViewModels: List<RecyclerViewViewModel>)

    fun hideProgress()

    fun hidePatientFields()

    // The directory list's context header, edit mode, refresh and selection.
    fun setEditModeVisibility(visible: Boolean)
    fun setEditModeEnabled(enabled: Boolean)
    fun stopRefreshing()
    fun showRefreshing()
    fun showStaffContext(staffModel: DirectoryModel.StaffViewModel, presetTextSizes: IntArray)
    fun showContext(staffViewModel: DirectoryModel.StaffViewModel, presetTextSizes: IntArray)
    fun hideSearchContext()
    fun onItemSelected(item: DirectoryModel, directoryDataTypes: DirectoryDataTypes?)
}
