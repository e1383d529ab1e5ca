/*
 * Turns a row's participant body into list items; a null or empty body gives an empty list.
 */
package app.chat.info2

import app.chat.info.ChatInfoDetailViewModel
import app.chat.info.RecyclerViewViewModel

class ParticipantListMapper<T, R>(
    val participantRepository: ChatInfoSource,
    val includeOwner: Boolean?
) : io.reactivex.rxjava3.functions.Function<AlertInfoRepository.AlertInfoRow, List<RecyclerViewViewModel>> {

    override fun apply(t: AlertInfoRepository.AlertInfoRow): List<RecyclerViewViewModel> {
        val participants = t.body
        return if (participants != null && !participants.isEmpty()) {
            // A null flag yields exactly two items: the repository's header and one detail model
            // wrapping the whole body. True or false hands the body to buildContentItems instead.
            if (includeOwner == null) {
                listOf(
                    this.participantRepository.buildHeaderItem(),
                    ChatInfoDetailViewModel(
                        participants
                    )
                )
            } else {
                this.participantRepository.buildContentItems(participants, includeOwner)
            }
        } else emptyList()
    }
}
