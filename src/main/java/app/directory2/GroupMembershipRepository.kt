package app.directory2

import app.alerts.ChatGroup
import app.alerts.Contact
import app.alerts.ContactGroup
import app.alerts.DatabaseHelper
import app.contact.cache.ContactRepository
import app.contact.cache.GroupKey
import app.log.Logger2

// Repository for managing group memberships
open class GroupMembershipRepository(
    internal val databaseHelper: DatabaseHelper,
    private val contactRepository: ContactRepository,
    private val log: Logger2
) {

    // Add a member to a group
    open fun addUserToGroup(jid: String, groupName: String) {
        // Any failure is logged and swallowed, so callers get no error signal.
        try {
            // Find the contact
            val contact = contactRepository.findContact(jid)

            // Unknown contacts are skipped silently.
            if (contact != null) {
                // Parse the group key
                val groupId = GroupKey.parse(groupName)

                // Find or create the group
                var group: ChatGroup? = findOrCreateGroup(groupId.name, groupId.type)
                // findOrCreateGroup never returns null, so this branch does not run.
                if (group == null) {
                    group = ChatGroup(groupId.name, groupId.type)
                    databaseHelper.create(group)
                }

                // Check if the membership already exists
                val existingMembership = findContactGroup(contact, group)

                // Checking first keeps one membership row per contact and group pair.
                if (existingMembership == null) {
                    // Create the membership relationship
                    val membership = ContactGroup(contact, group)
                    databaseHelper.create(membership)
                }
            }
        } catch (e: Exception) {
            log.error("GroupRepository", "Error adding user $jid to group $groupName", e)
        }
    }

    // Remove a member from a group
    open fun removeUserFromGroup(jid: String, groupName: String) {
        // Removing can create an empty group as a side effect, because lookup goes through
        // findOrCreateGroup.
        try {
            // Parse the group key
            val groupId = GroupKey.parse(groupName)

            // Find the group
            val group = findOrCreateGroup(groupId.name, groupId.type)

            // Find the contact
            val contact = contactRepository.findContact(jid)

            // Remove the membership relationship
            val membership = if (contact != null) findContactGroup(contact, group) else null
            if (membership != null) {
                databaseHelper.remove(membership)
            }
        } catch (e: Exception) {
            log.error("GroupRepository", "Error removing user $jid from group $groupName", e)
        }
    }

    /**
     * A null contact or group is left out of the query, which then matches on the other field only
     * and may return another membership.
     */
    private fun findContactGroup(contact: Contact?, group: ChatGroup?): ContactGroup? {
        val queryMap: MutableMap<String?, Any?> = HashMap<String?, Any?>() // Create a map for field matching
        if (group != null) {
            queryMap.put("group", group) // Match on the group
        }
        if (contact != null) {
            queryMap.put("contact", contact) // Match on the contact
        }

        val contactGroups = databaseHelper.getDao(ContactGroup::class.java).queryForFieldValues(queryMap)
        // Only the first match is used when several rows qualify.
        return if (contactGroups.isNotEmpty()) contactGroups[0] as ContactGroup else null
    }

    // Find or create a group by name and type
    internal fun findOrCreateGroup(name: String, groupType: ChatGroup.GroupType): ChatGroup {
        val queryMap: MutableMap<String?, Any?> = HashMap<String?, Any?>() // Create a map for field matching
        queryMap.put("name", name)
        queryMap.put("type", groupType)

        // Looks up by both name and type, so one name with two types gives two groups.
        val results = databaseHelper.getDao(ChatGroup::class.java).queryForFieldValues(queryMap)
        val group: ChatGroup
        if (results.isNotEmpty()) {
            group = results[0] as ChatGroup
        } else {
            group = ChatGroup(name, groupType)
            databaseHelper.create(group)
        }
        return group
    }
}
