/*
 * Builds DirectoryActionViewModel rows for directory actions and exposes the DirectoryStrings used
 * for their labels. The shown builder makes the expand row for a roster search item. Its click
 * state is Expand, which pairs the item with ACTION_SELECT_HEADER, so the action handler receives
 * both.
 */
package app.di.autofactory

import app.chat.info.MaterialColor
import app.directory3.DirectoryStrings
import app.directory3.Expand
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem

class DirectoryActionMapper(val directoryResources: DirectoryStrings) {

    /** The directory strings the action labels are read from. */
    val resources: DirectoryStrings get() = directoryResources

    enum class DirectoryActionKind {
        ACTION_OPEN,
        ACTION_CANCEL,
        ACTION_LEAVE,
        ACTION_REMOVE,
        ACTION_START_CONVERSATION,
        ACTION_CARE_TEAM,

        ACTION_CALL,
        ACTION_URGENT_CALL,
        ACTION_DIALER_CALL,

        ACTION_SELECT_HEADER,
        ACTION_OPEN_LOCATION_TEMPLATES,
        ACTION_ADD_USER,
        ACTION_PLACEMENT_TEMPLATE
    }

    fun createExpandAction(item: RosterSearchItem): DirectoryActionViewModel {
        val kind = DirectoryActionKind.ACTION_SELECT_HEADER;
        // Every expand row uses the fixed R.id.expand_action as its id, which the adapter assigns
        // to the background view. The foreground is GRAY_400, so the chevron icon is tinted gray.
        return DirectoryActionViewModel(R.id.expand_action, kind, DirectoryActionIcon.EXPAND, null, MaterialColor.GRAY_400, null, Expand(item, kind))
    }
}
