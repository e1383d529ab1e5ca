/*
 * Mirrors changes to the local user's standing in one multi-user chat room into the stored
 * conversation. Each UserStatusListener callback maps its event to a role, an affiliation or both,
 * and calls a helper. The helper looks up the room's conversation on the IO scheduler and writes
 * the new values to each conversation that is emitted. Affiliation writes leave a stored owner
 * untouched unless ownership itself is revoked.
 */
package app.chat.muc

import app.alerts.Conversation
import app.conversation.ContactConversationRemover
import app.conversation.ConversationRemoveErrorHandler
import app.conversation.ConversationRepository
import app.contact.cache.LocalContactService
import app.log.Logger2
import com.j256.ormlite.stmt.SelectArg
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.UserStatusListener

class MucUserStatusListener (

    private val muc: MultiUserChat,

    private val mucHandler: MucConversationManager,

    private val alertExpirationService: AlertExpirationService,

    private val conversationRepository: ConversationRepository,

    private val localContactService: LocalContactService,

    private val log: Logger2

) : UserStatusListener {

    /**
     * Passed to mucHandler.removeConversation in kicked as an action that does nothing.
     */
    private object NoopAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * overOwner is true only from ownershipRevoked, which lets MEMBER replace a stored OWNER. All
     * other callers keep an owner's affiliation.
     */
    private fun updateAffiliation(affiliation: Conversation.Affiliation, overOwner: Boolean = false) {
        val room = muc.room
        log.debug(TAG,"Updating user's affiliation to $affiliation in conversation $room")
        // Both subscription and delivery run on the IO scheduler, so the database write happens
        // off the caller's thread. Errors are only logged.
        conversationRepository.observeConversation(room)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ conversation -> updateConversationAffiliation(conversation, affiliation, overOwner) },
                        { t -> log.error(TAG, "Error", t) },
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    /**
     * Example: for an OWNER, voiceRevoked asks for NONE, but the stored value stays OWNER.
     * ownershipRevoked passes overOwner and writes MEMBER.
     */
    private fun updateConversationAffiliation(conversation: Conversation, affiliation: Conversation.Affiliation, overOwner: Boolean = false) {
        // An owner's stored affiliation is overwritten only when ownership is revoked
        if (overOwner || conversation.affiliation != Conversation.Affiliation.OWNER) {
            try {
                val updateBuilder = conversationRepository.conversationDao().updateBuilder()
                updateBuilder.updateColumnValue("affiliation", SelectArg(affiliation))
                updateBuilder.where().eq("_id", SelectArg(conversation.getIDAsString()))
                updateBuilder.update()
                // The object is set only after update() returns, so if the write throws, the
                // in-memory affiliation keeps its old value.
                conversation.affiliation = affiliation
                // Listeners on the row URI are notified only after both the table and the object
                // hold the new value.
                conversationRepository.databaseHelper.notifyListeners(conversation.generateRowUri())
            } catch (e: Exception) {
                conversationRepository.log.error("ConversationRepository", "Error updating affiliation")
            }
        }
    }

    private fun updateRole(role: Conversation.Role) {
        val room = muc.room
        log.debug(TAG,"Updating user's role to $role in conversation $room")
        conversationRepository.observeConversation(room)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ conversation -> conversationRepository.updateRole(conversation, role) },
                        { t -> log.error(TAG, "Error", t) },
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    /**
     * The role goes through the repository's updateRole, but the affiliation goes through the
     * owner-preserving path. An owner's role can therefore change while its affiliation stays.
     */
    private fun updateRoleAndAffiliation(role: Conversation.Role, affiliation: Conversation.Affiliation) {
        val room = muc.room
        log.debug(TAG,"Updating user's role to $role and affiliation to $affiliation in conversation $room")
        conversationRepository.observeConversation(room)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ conversation ->
                    conversationRepository.updateRole(conversation, role)
                    updateConversationAffiliation(conversation, affiliation)
                },
                        { t -> log.error(TAG, "Error", t) },
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    override fun adminGranted() {
        updateAffiliation(Conversation.Affiliation.ADMIN)
    }

    override fun adminRevoked() {
        updateAffiliation(Conversation.Affiliation.MEMBER)
    }

    /**
     * This is not a UserStatusListener override, so it runs only when called explicitly. It writes
     * the SPY role, then hands the room's conversation and the local contact to
     * ContactConversationRemover. Any failure goes to ConversationRemoveErrorHandler.
     */
    fun agencyGranted() {
        updateRole(Conversation.Role.SPY)

        val localContact = localContactService.localContact
        val room = muc.room
        // This subscription is separate from the one in updateRole, so the SPY role write and the
        // removal are not ordered relative to each other.
        conversationRepository.observeConversation(room)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(ContactConversationRemover(conversationRepository, localContact),
                        ConversationRemoveErrorHandler<Conversation>(conversationRepository, localContact, room),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    override fun banned(actor: String, reason: String) {
        updateAffiliation(Conversation.Affiliation.OUTCAST)
    }

    override fun kicked(actor: String, reason: String) {
        log.debug(TAG, "User has been kicked from ${muc.room} by $actor because $reason")
        // The room's alerts are expired and removal is requested before OUTCAST is written.
        val room = muc.room
        alertExpirationService.expireAlerts(room)
        mucHandler.removeConversation(room, NoopAction)
        updateAffiliation(Conversation.Affiliation.OUTCAST)

    }

    override fun membershipGranted() {
        updateAffiliation(Conversation.Affiliation.MEMBER)
    }

    override fun membershipRevoked() {
        updateAffiliation(Conversation.Affiliation.NONE)
    }

    override fun moderatorGranted() {
        updateRole(Conversation.Role.MODERATOR)
    }

    override fun moderatorRevoked() {
        updateRoleAndAffiliation(Conversation.Role.PARTICIPANT, Conversation.Affiliation.MEMBER)
    }

    override fun ownershipGranted() {
        updateAffiliation(Conversation.Affiliation.OWNER)
    }

    override fun ownershipRevoked() {
        updateAffiliation(Conversation.Affiliation.MEMBER, overOwner = true)
    }

    override fun voiceGranted() {
        updateRoleAndAffiliation(Conversation.Role.PARTICIPANT, Conversation.Affiliation.MEMBER)
    }

    /**
     * The role drops to VISITOR with no affiliation. A stored OWNER keeps OWNER because overOwner
     * is not set.
     */
    override fun voiceRevoked() {
        updateRoleAndAffiliation(Conversation.Role.VISITOR, Conversation.Affiliation.NONE)
    }

    companion object {
        private const val TAG = "RoomUserStatusListener"
    }
}
