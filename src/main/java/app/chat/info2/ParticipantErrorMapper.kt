/*
 * Recovers a failed participants load. An Error request becomes a Success holding an error section
 * under the active participants subheader, titled according to groupChat and showing a localized
 * error text. Any other request is returned as is.
 */
package app.chat.info2

import app.directory.subheader.SubheaderId

class ParticipantErrorMapper<T, R>(
    val dependencies: ChatInfoDependencies,
    val includeSelf: Boolean,
    val groupChat: Boolean
) : io.reactivex.rxjava3.functions.Function<Request<*>, Request<*>> {

    override fun apply(t: Request<*>): Request<*> {
        return if (t is Request.Error<*>) {
            val dependencies = this.dependencies
            val includeSelf = this.includeSelf
            val groupChat = this.groupChat
            val collapsibleViewModelMapper = dependencies.collapsibleViewModelMapper
            val subheaderId = SubheaderId.CHAT_INFO_ACTIVE_PARTICIPANTS
            val title = dependencies.chatInfoResource.participantsTitle(groupChat)
            val errorText =
                dependencies.chatInfoResource.resources.getString(com.syvario.uc.R.string.chat_info_participant_error)
            // includeSelf is passed unchanged as the last argument; createErrorSection decides
            // what it alters in the section.
            val list = collapsibleViewModelMapper.createErrorSection(subheaderId, title, errorText, includeSelf)
            Request.Success(list)
        } else {
            t
        }
    }
}
