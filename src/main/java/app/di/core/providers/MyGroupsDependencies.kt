package app.di.core.providers

import app.directory3.RosterItemMapper
import app.groups.model.MembershipResult
import com.syvario.uc.R

/**
 * Groups the message provider with the roster item mapper that turns the groups into rows.
 */
class MyGroupsDependencies(
    val resources: GroupErrorMessages,
    val mapperToDirectory: RosterItemMapper
) {

    /**
     * One row per group the mapper can show, with the no-groups text when there is none; Empty
     * gives the unable-to-list text.
     */
    fun map(result: MembershipResult): MyGroupsViewModel = when (result) {
        is MembershipResult.Values -> {
            val items = result.groups.mapNotNull { mapperToDirectory.createRow(it, null, false)?.build() }
            MyGroupsViewModel(items, if (items.isEmpty()) resources.resources.getString(R.string.my_groups_no_groups) else null)
        }
        MembershipResult.Empty -> MyGroupsViewModel(errorMessage = resources.resources.getString(R.string.my_groups_unable_to_list_groups))
    }
}
