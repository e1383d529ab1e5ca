/*
 * Turns the pair of roster items and selection into display rows. Each item's row is built by the
 * shared action builder and followed by a separator. Items that produce no row are dropped, so N
 * items give at most 2N rows.
 */
package app.patient.workspace

import app.chat.info.DirectorySeparatorViewModel
import app.chat.info.RecyclerViewViewModel
import app.directory3.DirectorySelection
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

/**
 * Maps search result to actions items to display in UI
 */
class SeparatedItemsMapper(private val builder: RosterDependencies, private val query: String, private val expanded: Boolean) :
    Function<Any, List<RecyclerViewViewModel>> {

    override fun apply(`object`: Any): List<RecyclerViewViewModel> {
        // Only the Pair type is checked at runtime; its generic arguments are unchecked, so wrong
        // element types fail later, when used.
        `object` as Pair<List<RosterSearchItem>, b.f.a.e<DirectorySelection.SelectedAction>>
        // For example, items A and B that both produce rows give A, A-separator, B, B-separator.
        // Separator ids come from the row id, so equal row ids give equal separator ids.
        return `object`.first.mapNotNull { builder.mapToPatientInformation.buildActions(
                    it,
                    `object`.second,
                    query,
                    expanded
                ) }.flatMap { directoryItemViewModel -> listOf(
                    directoryItemViewModel,
                    DirectorySeparatorViewModel("${directoryItemViewModel.id}-separator")
                ) }
    }
}
