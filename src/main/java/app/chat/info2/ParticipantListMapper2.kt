/*
 * Builds the chat-info participant list from one array of ten combined values. The values are read
 * by fixed position, so the array's order must match the casts. Participants are sorted for the
 * current user and turned into view models by a factory that may drop items. Each row is followed
 * by a separator row, and the result goes to a mapper that adds the collapsible section options.
 */
package app.chat.info2

import app.alerts.Contact
import app.chat.info.DirectorySeparatorViewModel
import app.connectivity.ConnectedStatus
import app.directory3.DirectoryAction
import app.voice.call3.VoiceStatus
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

internal class ParticipantListMapper2<T, R>(private val component: ChatInfoDependencies,
                                            private val includeSelf: Boolean,
                                            private val showHidden: Boolean,
                                            private val searchText: String,
                                            private val isActiveExpanded: Boolean,
                                            private val isPastExpanded: Boolean) : Function<Array<Any>, R> {

    override fun apply(t: Array<Any>): R
    {
        val connectionStatus = t[0] as ConnectedStatus
        @Suppress("UNCHECKED_CAST")
        val participantSet = t[1] as Set<RosterSearchItem>
        val userUcid = t[2] as Contact
        val activeSelfReadId = t[3] as b.f.a.e<*>
        val selfVoicePresence = t[4] as VoiceStatus
        val scrollToBottomRequestLimits = t[5] as Boolean
        val isSyncScheduled = t[6] as Boolean
        val unreadMessages = t[7] as List<*>
        val canEdit = t[8] as Boolean
        val isPlacementSupported = t[9] as Boolean

        val chatInfoItems: MutableList<Any> = mutableListOf()
        // Read once per call and handed to every participant's view model.
        val deviceNumber = component.thirdPartyDialerListener.getDialerPhoneNumber()

        // An empty set skips all mapping, so the result is an empty list.
        if (participantSet.isNotEmpty()){
            val participantsViewModels =  participantSet
                    .sortedWith(component.participantComparatorFactory.createRequest(userUcid))
                    .mapNotNull {
                        component.mapToChatParticipantFactory.create(userUcid, connectionStatus).createViewModel(
                                it,
                                activeSelfReadId,
                                includeSelf,
                                selfVoicePresence.isCallReady,
                                showHidden,
                                DirectoryAction.START_CHAT,
                                searchText,
                                true,
                                scrollToBottomRequestLimits,
                                isSyncScheduled,
                                deviceNumber,
                                unreadMessages,
                                connectionStatus.isXmppConnected,
                                isPlacementSupported)
                    }

            // every participant row is followed by its own separator row
            val listWithSeparators =
                    participantsViewModels.flatMap{ listOf(it, DirectorySeparatorViewModel("${it.hashCode()}-separator"))}
            // Separator ids follow the row's hash code: a row hashing to 42 gets "42-separator",
            // so two rows with equal hash codes share an id. The expanded flags and showHidden
            // then go to the mapper, which returns the final rows.
            val updatedListWithOptions = component.collapsibleViewModelMapper.addParticipantsOptions(
                    listWithSeparators,
                    isActiveExpanded,
                    isPastExpanded,
                    showHidden
            )
            chatInfoItems.addAll(updatedListWithOptions)
        }
        // toList copies the rows into a new list, which is returned through an unchecked cast to
        // R.
        @Suppress("UNCHECKED_CAST")
        return chatInfoItems.toList() as R
    }
}
