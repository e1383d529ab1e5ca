/*
 * Builds a new roster search item from a staff directory view model. It copies id, full name,
 * type, presence and favorite flag directly, and maps subhead1 to title and subhead2 to status.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel

open class DirectoryModelConverter {

    open fun convert(staffViewModel: DirectoryModel.StaffViewModel): RosterSearchItem {
        val item: RosterSearchItem = RosterSearchItem()
        item.setId(staffViewModel.id)
        item.setFullName(staffViewModel.fullName)
        item.setTitle(staffViewModel.subhead1)
        item.setType(staffViewModel.type)
        item.setStatus(staffViewModel.subhead2)
        item.setPresence(staffViewModel.presence)
        item.setIsFavorite(staffViewModel.isFavorite)
        return item
    }

}
