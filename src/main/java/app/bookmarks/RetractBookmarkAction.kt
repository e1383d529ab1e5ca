/*
 * Deletes the local conversation whose id matches the retracted item, if one exists. It then
 * answers the pushed retract packet with an empty result IQ through the owning service's
 * connection.
 */
package app.bookmarks

import pubsub.retract.RetractElement
import org.jivesoftware.smackx.pubsub.packet.PubSub

class RetractBookmarkAction(
        private val retract: RetractElement,
        private val owner: BookmarkService,
        private val packet: PubSub) : () -> Unit {

    override fun invoke() {
        with(owner) {

            conversationRepository.getConversation(retract.itemId)?.also {
                conversationRepository.deleteConversation(it)
            }

            /**
             * Reply to the pushed packet
             */
            xmppConnection.o(BookmarkService.ClearBookmarksIq(packet), true)
        }
    }

}
