package app.patient.workspace

import app.chat.info.ItemBuilder
import app.di.autofactory.DirectoryActionViewModel
import app.directory3.DirectoryState
import app.directory3.DirectoryStrings

/** Sets what a tap on the row does. */
internal fun ItemBuilder.setClickAction(action: DirectoryState) {
    onClick = action
}

/** Sets the row's trailing action buttons. */
internal fun ItemBuilder.setChildren(children: List<DirectoryActionViewModel>) {
    actions = children
}

/** A plain string of the directory's resources. */
internal fun DirectoryStrings.getString(id: Int): String = resources.getString(id)

/** The row of a roster item with its actions for the selection (of the selection's own type). */
@Suppress("UNCHECKED_CAST")
internal fun RosterActionBuilder.map(item: com.syvario.uc.service.search.RosterSearchItem, selected: b.f.a.e<*>, query: String?, expanded: Boolean) =
    buildActions(item, selected as b.f.a.e<app.directory3.DirectorySelection.SelectedAction>, query, expanded)
