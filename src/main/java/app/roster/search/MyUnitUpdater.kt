package app.roster.search

import app.alerts.ChatGroup
import app.call.ClockProvider
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.directory2.GroupMembershipRepository
import app.log.Logger2
import app.settings.SettingsStore
import com.syvario.uc.service.search.RosterSearchItem
import xmpp.reconnect.t0

class MyUnitUpdater(
        private val connection: t0,
        private val localContactService: LocalContactService,
        private val groupRepository: GroupMembershipRepository,
        private val systemTimeService: ClockProvider,
        val rosterSearchManager: RosterSearchManager,
        private val contactRepository: ContactRepository,
        private val configurationRepository: SettingsStore,
        val log: Logger2
) {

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

            val group = groupRepository.findOrCreateGroup(
                    groupId,
                    groupType
            )

            // When findOrCreateGroup returns null, nothing is saved.
            group?.apply {
                availableCount = availableMembers
                unavailableCount = awayMembers
                totalCount = members
                isMyGroup = true
                groupRepository.databaseHelper.updateSafe(group)
            }
            // The cached flag is set even when no group was updated.
            updater.configurationRepository.putBoolean("isUnitCached", true)
        }
    }

}
