package app.contact.binder

import app.groups.selection.GroupSelectionCache
import io.reactivex.rxjava3.functions.Function

/**
 * The ids of the entries a group selection holds.
 */
internal class SelectedIdsMapper private constructor() : Function<GroupSelectionCache, List<String>> {
    override fun apply(selection: GroupSelectionCache): List<String> = selection.items.map { it.id }

    companion object {
        @JvmField
        val instance = SelectedIdsMapper()
    }
}
