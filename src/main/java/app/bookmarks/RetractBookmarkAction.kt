package app.bookmarks

import pubsub.retract.h
import y1.c.b.o.j.a

class RetractBookmarkAction(
        private val retract: h,
        private val owner: BookmarkService,
        private val packet: a) : () -> Unit {

    override fun invoke() {
        with(owner) {

            // The conversation is deleted only if it still exists; the reply below is sent either
            // way.
            conversationRepository.findConversation(retract.a)?.also {
                conversationRepository.deleteConversation(it)
            }

            /**
             * Reply to the pushed packet
             */
            xmppConnection.o(BookmarkService.ClearBookmarksIq(packet), true)
        }
    }

}
