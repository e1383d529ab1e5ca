/*
 * Keeps the local user's unit and department groups in step with the roster directory. updateUnit
 * reads the unit from the local contact and searches for it. It hands the first hit to one
 * RosterItemSelector, chains DepartmentUnitMapper's department search, and passes that outcome to
 * a second selector, while UnitUpdateErrorHandler logs any errors. updateUnitCounts copies member
 * counts from a search item onto a stored group and records that the unit is cached.
 */
package app.roster.search

import app.alerts.ChatGroup
import app.call.ClockProvider
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.directory2.GroupMembershipRepository
import app.log.Logger2
import app.roster.search4.RosterFilterType
import app.roster.search4.RosterScope
import app.settings.SettingsStore
import b.f.a.e as Optional
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Maybe
import unnamed.RosterItemSelector
import xmpp.reconnect.t0

class MyUnitUpdater(
        private val connection: t0,
        val localContactService: LocalContactService,
        private val groupRepository: GroupMembershipRepository,
        private val systemTimeService: ClockProvider,
        val rosterSearchManager: RosterSearchManager,
        val contactRepository: ContactRepository,
        private val configurationRepository: SettingsStore,
        val log: Logger2
) {

    /**
     * Refreshes my unit: the roster's entry for the local user's unit updates my UNIT group, then
     * the department group it belongs to updates my DEPARTMENT_GROUP and the user's department.
     */
    fun updateUnit() {
        val unit = localContactService.loadLocalContact(Optional.empty()).unit
        // With no unit there is no search and no group update.
        if (unit.isNullOrEmpty()) return
        // The unit search uses FILTER_TYPE_UNIT. An empty result completes the Maybe without
        // reaching either selector, and only the first item is used.
        rosterSearchManager.search(null, unit, null, RosterScope.GLOBAL, listOf(RosterFilterType.FILTER_TYPE_UNIT), null)
            .filter(ResultNotEmptyPredicate.instance)
            .map { result -> result.itemList.first() }
            .doOnSuccess(RosterItemSelector<Any>(0, this))
            .flatMap { item -> @Suppress("UNCHECKED_CAST") (DepartmentUnitMapper(this).apply(item) as Maybe<Optional<RosterSearchItem>>) }
            .filter { it.c() }
            .map { it.b() }
            .subscribe(RosterItemSelector<Any>(1, this), UnitUpdateErrorHandler(this))
    }

    companion object {
        @JvmStatic
        fun updateUnitCounts(
                updater: MyUnitUpdater,
                rosterSearchItem: RosterSearchItem,
                groupType: ChatGroup.GroupType
        ) {
            val groupRepository = updater.groupRepository
            val availableMembers = rosterSearchItem.availableMembers
            val awayMembers = rosterSearchItem.awayMembers
            val members: Int = rosterSearchItem.members
            val groupId = rosterSearchItem.id

            // A null group skips the count update, but isUnitCached is still set to true below.
            val group = groupRepository.findOrCreateGroup(
                    groupId,
                    groupType
            )

            group?.apply {
                // Away members are counted as unavailable, and the counts replace the stored
                // values rather than adding to them.
                availableCount = availableMembers
                unavailableCount = awayMembers
                totalCount = members
                isMyGroup = true
                groupRepository.databaseHelper.updateSafe(group)
            }
            updater.configurationRepository.putBoolean("isUnitCached", true)
        }
    }

}
