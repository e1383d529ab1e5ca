/*
 * Maps an incoming URI to the message rows stored for the fixed avatarKey; the URI value itself is
 * never read.
 */
package app.chat.data

import io.reactivex.rxjava3.functions.Function
import java.net.URI

internal class AvatarLoader(private val client: ChatFragmentDependencies,
                   private val avatarKey: String) : Function<URI, MutableList<ConversationMessageRepository.MessageRow>> {

    override fun apply(upstream: URI): MutableList<ConversationMessageRepository.MessageRow> =
            client.chatFragmentModelRepository.getMessageRows(avatarKey).toMutableList()
}
