/*
 * Mutable collection of every field a DirectoryItemViewModel needs: callers set the var properties
 * and then call build, which passes all seventeen values in constructor order. The parameters from
 * onClick onward have defaults, for example onClick is Refresh, actions is empty, enabled is true,
 * and checked, expanded, dismissible and focusable are false.
 */
package app.chat.info

import app.directory3.DirectoryState
import app.directory3.Refresh
import app.di.autofactory.DirectoryActionViewModel
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.EntryType

class ItemBuilder(
    var id: String,
    var type: EntryType,
    var action: AvatarWithPresenceModel?,
    var subhead: String,
    var detail: String?,
    var tag: String?,
    val icon: Int?,
    onClick: DirectoryState = Refresh,
    val secondaryClickAction: DirectoryState? = null,
    val subItems: List<DirectoryActionViewModel>? = null,
    var actions: List<DirectoryActionViewModel> = emptyList(),
    var enabled: Boolean = true,
    var checked: Boolean = false,
    var expanded: Boolean = false,
    var callback: DirectoryItemViewModel.AttentionRequiredIndication? = null,
    val dismissible: Boolean = false,
    var focusable: Boolean = false

) {
    /**
     * onClick is a plain constructor parameter copied into this var, so it can be reassigned after
     * construction and before build.
     */
    var onClick: DirectoryState = onClick

    /**
     * Each call creates a new model from the current values, so reassigning a builder field
     * afterwards leaves models that were already built unchanged.
     */
    fun build(): DirectoryItemViewModel =
        DirectoryItemViewModel(
            id,
            type,
            action,
            subhead,
            detail,
            tag,
            icon,
            onClick,
            secondaryClickAction,
            subItems,
            actions,
            enabled,
            checked,
            expanded,
            callback,
            dismissible,
            focusable
        )
}
