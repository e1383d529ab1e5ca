/*
 * Keeps bookmarked conversations in step with the server's storage:bookmarks pubsub data.
 * loadBookmarks starts a BOOKMARKS trace, clears bookmarksLoaded and hands a pubsub GET to the
 * connection. processPacket, as a packet listener, reacts to pubsub items by joining the flagged
 * bookmarks and ending the trace. It reacts to a retract element by passing a
 * RetractBookmarkAction to the MUC or chat handler. The two flags are shared between
 * processPacket, which runs on an io thread, and isBookmarksReady, which polls them.
 */
package app.bookmarks

import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.conversation.ConversationRepository
import app.chat.joined.ChatManager
import app.chat.muc.MucConversationManager
import app.contact.cache.LocalContactService
import xmpp.bookmark.BookmarkStorageExtension
import io.reactivex.rxjava3.core.Single
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.util.StringUtils
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smackx.pubsub.ItemsExtension
import org.jivesoftware.smackx.pubsub.PayloadItem
import org.jivesoftware.smackx.pubsub.PubSubElementType
import pubsub.retract.RetractElement

open class BookmarkService(
        val xmppConnection: t0,
        val conversationRepository: ConversationRepository,
        val localContactService: LocalContactService,
        val mucHandler: MucConversationManager,
        val chatHandler: ChatManager,
        val performanceMonitor: PerformanceMonitor,
        val log: Logger2) : PacketListener {

    /**
     * Set only by processPacket when an items extension arrives and cleared by loadBookmarks;
     * while it is false, isBookmarksReady reports ready.
     */
    var bookmarksLoaded = false
    /**
     * Starts true but is only consulted once bookmarksLoaded is true; isBookmarksReady clears it
     * the first time no MUC conversation is left unjoined.
     */
    var awaitingBookmarks = true

    override fun processPacket(packet: Packet) {

        // Single.just(true).subscribeOn(io) only moves the packet work off the delivering thread;
        // the emitted value itself is never used.
        Single.just(true).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe({

            ((packet as org.jivesoftware.smackx.pubsub.packet.PubSub)
                    .getExtension(PubSubElementType.ITEMS.elementName, PubSubElementType.ITEMS.namespace.xmlns) as? ItemsExtension)?.also {

                        // Both flags change together: loaded, and now waiting for its rooms to
                        // be joined.
                        bookmarksLoaded = true
                        awaitingBookmarks = true

                        // Routing rule for both joins and retractions: with serviceName "host" the
                        // suffix is "@chat.host", so an id containing it is handled as a MUC room
                        // and any other id as a one-to-one chat.
                        val mucDomain = "@chat.${xmppConnection.serviceName}"

                        /**
                         * Join the flagged bookmarks, as a MUC or as a chat
                         */
                        it.items.filterIsInstance<PayloadItem<*>>()
                                .flatMap { (it.payload as BookmarkStorageExtension).bookmarks.b.filter { it.b } }
                                .forEach { bookmark ->
                                    if (bookmark.c.contains(mucDomain)) {
                                        // Only payload items count, and of their bookmarks only
                                        // those passing the b filter reach this branch.
                                        mucHandler.joinRoom(bookmark.c, "bookmarks", bookmark.e, true, false, true)
                                    } else {
                                        chatHandler.requestJoin(bookmark.c, true, true)
                                    }
                                }

                        // The trace ends once the join requests have been issued; whether the
                        // rooms are actually joined is checked separately by isBookmarksReady.
                        performanceMonitor.finish(TraceEvent.BOOKMARKS)
                        log.debug("BookmarkService", "Finished Loading Bookmarks")
                    }

            /**
             * Handles un-bookmark operations
             */
            ((packet as org.jivesoftware.smackx.pubsub.packet.PubSub)
                    .getExtension(PubSubElementType.RETRACT.elementName, PubSubElementType.RETRACT.namespace.xmlns) as? RetractElement)
                    ?.also {
                        log.debug("BookmarkService", "Retracting ${it.itemId}")

                        val mucDomain = "@chat.${xmppConnection.serviceName}"

                        // The action keeps the retract element and the original packet, so when
                        // run it can delete the local conversation and answer this very packet.
                        val removeAction = RetractBookmarkAction(it, this, packet)

                        // The MUC handler takes the action as a function, while the chat handler
                        // takes a Runnable, hence the ActionRunnable wrapper.
                        if (it.itemId.contains(mucDomain)) {
                            mucHandler.removeConversation(it.itemId, removeAction)
                        } else {
                            chatHandler.removeChat(it.itemId, ActionRunnable(removeAction))
                        }

                    }

        }, {
            // Error path of the Single: ends the BOOKMARKS trace with an error and logs the
            // throwable.
            performanceMonitor.finishWithError(TraceEvent.BOOKMARKS, TraceErrorType.ERROR, "Error processing bookmarks packet")
            log.error("BookmarkService", "Error processing bookmarks packet", it)
        })
    }

    fun loadBookmarks() {
        log.debug("BookmarkService", "Start Loading Bookmarks")
        performanceMonitor.start(TraceEvent.BOOKMARKS)
        // Only bookmarksLoaded is reset, so until new items arrive isBookmarksReady returns true
        // without looking at awaitingBookmarks.
        bookmarksLoaded = false
        xmppConnection.o(org.jivesoftware.smackx.pubsub.packet.PubSub().apply {
            type = IQ.Type.GET
            addExtension(y1.c.b.o.a(true))
        }, true)
    }

    /**
     * Retracts the conversations' bookmarks (items of the storage:bookmarks node, keyed by
     * conversation id) from the server.
     */
    fun removeBookmark(vararg conversationIds: String) {
        // All ids go into one SET request, one pubsub Item per id, unchanged; removeBookmark("a",
        // "b") yields a single IQ holding two retract items.
        xmppConnection.o(org.jivesoftware.smackx.pubsub.packet.PubSub().apply {
            type = IQ.Type.SET
            addExtension(ItemsExtension(ItemsExtension.ItemsElementType.retract, "storage:bookmarks",
                    conversationIds.map { org.jivesoftware.smackx.pubsub.Item(it) }))
        }, true)
    }

    /**
     * Ready when bookmarks were never loaded, or once every room reports itself joined; waiting
     * then stays cleared until new bookmarks are loaded.
     */
    fun isBookmarksReady(): Boolean {
        if (bookmarksLoaded) {
            if (awaitingBookmarks) {
                // The scan stops at the first unjoined room, and with no MUC conversations find
                // returns null, so waiting ends at once. With room A joined and room B not, it
                // stays true and the call returns false. Once B joins, the next call clears it,
                // and later calls skip the scan.
                awaitingBookmarks = mucHandler.conversations.values
                    .find { !it.multiUserChat.isJoined } != null
            }
            if (awaitingBookmarks) {
                return false
            }
        }
        return true
    }

    /**
     * Reply to a pushed IQ: it goes back to the sender with the same packet ID and type RESULT, so
     * the server can match it to its request.
     */
    class ClearBookmarksIq(source: IQ) : IQ() {

        init {
            to = source.from
            packetID = source.packetID
            type = IQ.Type.RESULT
        }

        /**
         * The empty string leaves the result without any child payload.
         */
        override fun getChildElementXML(): String? {
            return ""
        }
    }

    /**
     * toXML replaces the inherited item XML with a storage element holding one conference marked
     * autojoin='true'.
     */
    class BookmarkStorageIq(
            val conversationId: String,
            val conferenceName: String?,
            val nick: CharSequence) : org.jivesoftware.smackx.pubsub.Item() {

        override fun toXML(): String {
            // Each value is XML-escaped before going into the single-quoted attributes or the nick
            // text, so quotes or angle brackets in names cannot break the element.
            val conferenceNodeId = StringUtils.escapeForXML(conversationId)
            val conferenceNodeName = StringUtils.escapeForXML(conferenceName)
            val conferenceNick = StringUtils.escapeForXML(nick.toString())

            return "<storage xmlns='storage:bookmarks'>" +
                    "<conference autojoin='true' jid='$conferenceNodeId' name='$conferenceNodeName'>" +
                    "<nick>$conferenceNick</nick>" +
                    "</conference>" +
                    "</storage>"
        }
    }
}
