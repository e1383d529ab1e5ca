/*
 * Splits directory items into collapsible sections through the presenter's
 * collapsibleViewModelMapper. Patients come first and places second. Each section's expanded state
 * comes from subheaderRepository. Items of any other type are dropped.
 */
package app.directory3

import app.chat.info.DirectoryItemViewModel
import app.chat.info.RecyclerViewViewModel
import app.directory.subheader.SubheaderId
import app.roster.search.EntryType
import io.reactivex.rxjava3.functions.Function

class InboxSectionMapper(
        private val presenter: DirectoryPresenter
) : Function<List<DirectoryItemViewModel>, List<RecyclerViewViewModel>> {
    @Suppress("ConvertLambdaToReference")
    override fun apply(t: List<DirectoryItemViewModel>): List<RecyclerViewViewModel> {
        return mutableListOf<RecyclerViewViewModel>().apply {
            // A type with no items adds no section, so input with neither patients nor places
            // gives an empty list. Each item becomes one row in its section.
            t.filter { it.type == EntryType.PATIENT }.takeIf { it.isNotEmpty() }?.let {
                addAll(with(presenter) {
                    collapsibleViewModelMapper.createSection(
                            subheaderId = SubheaderId.MY_PATIENTS,
                            isExpanded = subheaderRepository.isExpanded(SubheaderId.MY_PATIENTS),
                            items = it,
                            itemTransform = { listOf(it) }
                    )
                })
            }

            // Added after the patient section, so locations always follow patients.
            t.filter { it.type == EntryType.PLACE }.takeIf { it.isNotEmpty() }?.let {
                addAll(with(presenter) {
                    collapsibleViewModelMapper.createSection(
                            subheaderId = SubheaderId.MY_LOCATIONS,
                            isExpanded = subheaderRepository.isExpanded(SubheaderId.MY_LOCATIONS),
                            items = it,
                            itemTransform = { listOf(it) }
                    )
                })
            }


        }
    }
}
