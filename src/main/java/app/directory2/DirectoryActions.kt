/*
 * Carries out the directory's contact actions by forwarding each one to the call controller, the
 * chat launcher or the action handler. Every action except showConfirmation ends by calling
 * postDefaultEvent on the NavigationService. The transfer, app-link and broadcast actions first
 * log a named analytics event. startConversation also works out which record id a chat belongs to
 * and creates an ephemeral conversation id when one is needed. It then runs a PatientRecordTask on
 * the RxJava io scheduler before opening the chat.
 */
package app.directory2

import app.ui.Analytics
import app.placements.PlacementItemsMap
import app.placements.PlacementsNavigator
import app.chat.info.NavigationService
import app.service.connection.XmppServiceConnection
import app.roster.search3.MemberService
import app.directory3.DirectoryActionHandler
import app.directory3.ShowConfirmation
import app.log.Logger2
import app.settings.SettingsStore
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import org.jivesoftware.smack.util.StringUtils

/**
 * Holds no mutable state of its own; each action works only through the injected collaborators.
 */
open class DirectoryActions(val callOnContactClickListener: CallController,
                       val chatOnContactClickListener: DirectoryChatLauncher,
                       val configurationRepository: SettingsStore,
                       val navigationService: NavigationService,
                       val analytics: Analytics,
                       val memberService: MemberService,
                       val xmppServiceConnection: XmppServiceConnection,
                       val directoryActionHandler: DirectoryActionHandler,
                       val log: Logger2,
                       val placementsNavigatorService: PlacementsNavigator,
                       val placementItemsMap: PlacementItemsMap
) {

    fun addToConversation(conversationId:String, vararg jids: String) {
        chatOnContactClickListener.addContactsToChat(conversationId, *jids)
        navigationService.postDefaultEvent()
    }

    fun transferCall(name: String, userJid: String) {
        analytics.logEvent("CallTransfer")
        // Smack's parseName keeps only the local part of the address, so "user42@host/res" reaches
        // the call controller as "user42".
        val staffJid = StringUtils.parseName(userJid)
        callOnContactClickListener.transferCall(name, staffJid)
        navigationService.postDefaultEvent()
    }

    /** Opens the third-party app of a directory action's link. */
    fun openAppLink(appLink: app.directory2.action.AppLink) {
        analytics.logEvent("OpenAppLink")
        navigationService.openUrl(appLink.targetUrl)
        navigationService.postDefaultEvent()
    }

    /**
     * Unlike the other actions, this one neither logs analytics nor posts a navigation event; the
     * handler alone decides what happens next.
     */
    fun showConfirmation(showConfirmation: ShowConfirmation) {
        directoryActionHandler.handle(showConfirmation)
    }

    fun startBroadcast(staffViewModel: DirectoryModel.StaffViewModel) {
        analytics.logEvent("StartBroadcast")
        callOnContactClickListener.callBroadcast(staffViewModel.id, staffViewModel.displayName)
        navigationService.postDefaultEvent()
    }

    /**
     * The search item's id doubles as the conversation id and is null when no item is given.
     */
    fun startGroupChat(item: RosterSearchItem?, jids: Collection<String>, types: DirectoryDataTypes?) {
        val conversationId = item?.id
        val jidArray = jids.toTypedArray()
        chatOnContactClickListener.startChat(null, types, conversationId, false, *jidArray, item = item)
        navigationService.postDefaultEvent()
    }

    fun startConversation(
        staffViewModel: DirectoryModel.StaffViewModel, types: DirectoryDataTypes?,
        userActionArguments: UserActionArguments?, initialConversationId: String?) {
        // The record id comes from the directory model for care-team data and from the patient
        // details otherwise; either may be null.
        var conversationId = initialConversationId
        var id: String?
        if (types == DirectoryDataTypes.PATIENT_CARE_TEAM_DATA) {
            id = userActionArguments?.directoryModel?.id
        } else {
            id = userActionArguments?.patientDetails?.id
        }
        if (id != null) {
            // An ephemeral JID is generated only when a record id exists, so with no record a null
            // or empty id reaches startChat unchanged.
            if (conversationId.isNullOrEmpty()) {
                conversationId = chatOnContactClickListener.roomIdGenerator.generateEphemeralJid()
            }
            val item = userActionArguments?.patientDetails
            if (item != null) {
                // The task runs off the calling thread; success is ignored through NoOpRunnable,
                // and errors go to ContactClickErrorHandler with the same conversation id.
                val task = PatientRecordTask(item, chatOnContactClickListener, conversationId)
                io.reactivex.rxjava3.core.Completable.fromAction(task)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(NoOpRunnable, ContactClickErrorHandler(chatOnContactClickListener, conversationId))
            }
        }
        // Contact-type entries open no chat here, yet the task above and the navigation event
        // below still run for them.
        if (staffViewModel.type != RosterSearchItem.RosterItemType.CONTACT) {
            chatOnContactClickListener.startChat(conversationId, types, id, staffViewModel.isFavorite, staffViewModel.id)
        }
        navigationService.postDefaultEvent()
    }

    fun startUrgentBroadcast(staffViewModel: DirectoryModel.StaffViewModel) {
        analytics.logEvent("StartUrgentBroadcast")
        callOnContactClickListener.urgentBroadcast(staffViewModel.id, staffViewModel.displayName)
        navigationService.postDefaultEvent()
    }

}
