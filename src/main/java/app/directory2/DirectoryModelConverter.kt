package app.directory2

import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel

/**
 * Maps a staff view model onto a new roster search item; subhead1 becomes the title and subhead2
 * the status.
 */
open class DirectoryModelConverter {

    /**
     * Fields not set here keep the roster item's defaults.
     */
    open fun convert(staffViewModel: DirectoryModel.StaffViewModel): RosterSearchItem {
        val item: RosterSearchItem = RosterSearchItem()
        item.setId(staffViewModel.staffId)
        item.setFullName(staffViewModel.staffFullName)
        item.setTitle(staffViewModel.subhead1)
        item.setType(staffViewModel.staffType)
        item.setStatus(staffViewModel.subhead2)
        item.setPresence(staffViewModel.presence)
        item.setIsFavorite(staffViewModel.isFavorite)
        return item
    }

}
