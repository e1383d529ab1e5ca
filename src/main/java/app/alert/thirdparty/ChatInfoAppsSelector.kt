/*
 * Ignores the contents of each subheader event and returns the current visibility entry stored for
 * the chat-info apps subheader, which may be null.
 */
package app.alert.thirdparty

import app.directory.subheader.SubheaderEvent
import app.directory.subheader.SubheaderId
import io.reactivex.rxjava3.functions.Function

internal class ChatInfoAppsSelector<T, R>(private val dependencies: ThirdPartyAppsDependencies) : Function<SubheaderEvent, Any?> {

    override fun apply(t: SubheaderEvent): Any? = dependencies.subheaderRepository.visibilities[SubheaderId.CHAT_INFO_APPS]

}
