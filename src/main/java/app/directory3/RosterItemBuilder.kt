/*
 * Builds the directory's participant rows from eleven positional inputs. It merges two roster
 * collections and sorts them with a comparator made for the local contact. Then it removes the
 * local contact and turns each entry into a view model through a factory from InboxDependencies.
 * Rows the factory returns as null are dropped, and each remaining row is followed by a separator.
 */
package app.directory3

import app.alerts.Contact
import app.alerts.Conversation
import app.chat.info.DirectorySeparatorViewModel
import app.chat.info.RecyclerViewViewModel
import app.connectivity.ConnectedStatus
import app.voice.call3.VoiceStatus
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

class RosterItemBuilder(
    private val dependencies: InboxDependencies,
    private val transformer: DirectoryAction,
    private val conversationId: String
) : Function<Array<Any>, List<RecyclerViewViewModel>> {

    /**
     * The array order is a fixed contract with whatever combines the sources. Wrong types at an
     * index throw ClassCastException, and the generic casts are unchecked.
     */
    override fun apply(components: Array<Any>): List<RecyclerViewViewModel> {

        val status = components[0] as ConnectedStatus
        val conversations = components[1] as Pair<Collection<RosterSearchItem>, Collection<RosterSearchItem>>
        val localContact = components[2] as Contact
        val myPatientTemplates = components[3] as b.f.a.e<Array<MyPatientTemplate>>
        val voice = components[4] as VoiceStatus
        val conversation = components[5] as Conversation
        val multiSelect = components[6] as Boolean
        val showRecipients = components[7] as Boolean
        val transformationPairs = components[8] as List<Pair<Regex, String>>
        val composeEnabled = components[9] as Boolean
        val canCreateTemplate = components[10] as Boolean

        // Entries from both collections are merged before sorting, with duplicates kept. For built
        // rows A and B the result is A, A's separator, B, B's separator. Each separator's id comes
        // from its row's hash code.
        return conversations.first.plus(conversations.second).let { allConversations ->

            allConversations.sortedWith(dependencies.participantComparatorFactory.createRequest(localContact)).filter { participant ->
                participant.id != localContact.jid
            }.map {

                // A participant factory is created for each entry, from the same contact and
                // status.
                dependencies.mapToChatParticipantFactory.create(
                    localContact,
                    status
                )
                    .createViewModel(
                        item = it,
                        patientTemplateArray = myPatientTemplates,
                        checkConversationAlerts = conversation.hasAlert(),
                        isCallReady = voice.isCallReady,
                        checkConversationExpired = conversation.isExpired(),
                        transformer = transformer,
                        conversationId = conversationId,
                        isHeaderItem = false,
                        showCheckSelectable = multiSelect,
                        showRecipients = showRecipients,
                        isMyDeviceNumberValid = dependencies.thirdPartyDialerListener.getDialerPhoneNumber(),
                        transformationPairs = transformationPairs,
                        isServerConnected = status.isXmppConnected,
                        canCreateMyPatients = canCreateTemplate
                    )
            }
        }.filterNotNull().fold(emptyList()) { acc, component ->
            acc + listOf(component, DirectorySeparatorViewModel("${component.hashCode()}-separator"))
        }
    }
}
