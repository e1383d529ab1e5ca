/*
 * Immutable row model for a directory entry, holding display text, avatar and presence, click
 * targets, action lists and selection flags. Identity in same() rests only on id, so an entry
 * whose content changes still matches its earlier model, while a new id never does.
 */
package app.chat.info

import app.di.autofactory.DirectoryActionViewModel
import app.directory3.DirectoryState
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.EntryType

data class DirectoryItemViewModel(
        val id: String,
        val type: EntryType,
        val avatarWithPresenceModel: AvatarWithPresenceModel?,
        val subhead: String,
        val body1: String?,
        val body2: String?,
        val memberCount : Int?,
        val onClick: DirectoryState,
        val onAvatarClick: DirectoryState? = null,
        val onAvatarClickAction: List<DirectoryActionViewModel>? = null,
        val actions: List<DirectoryActionViewModel>,
        val enabled : Boolean,
        val isSelected : Boolean,
        val isMultiSelectEnabled : Boolean,
        val attentionRequiredIndication: AttentionRequiredIndication? = null,
        val isPastParticipant: Boolean = false,
        val showPlacementsOption: Boolean = false,
        val atleastOneSecondaryActionEnabled: Boolean = false
) : RecyclerViewViewModel() {
    /**
     * Returns false for any other model type, and true for two entries with the same id even when
     * every other field differs.
     */
    override fun same(recyclerViewViewModel: RecyclerViewViewModel) =
            if (recyclerViewViewModel is DirectoryItemViewModel) id == recyclerViewViewModel.id else false

    /**
     * Optional badge state; the defaults give an invisible badge with no count and no color.
     */
    data class AttentionRequiredIndication(
        val count : String? = null,
        val color : Int? = null,
        val visible:Boolean = false
    )
}
