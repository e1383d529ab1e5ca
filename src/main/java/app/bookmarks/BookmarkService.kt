package app.bookmarks

import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.conversation.ConversationRepository
import app.chat.joined.ChatManager
import app.chat.muc.MucConversationManager
import app.contact.cache.LocalContactService
import app.smack.bookmarks.StorageExtension
import io.reactivex.rxjava3.core.Single
import xmpp.reconnect.c0
import y1.c.a.e1.o
import xmpp.reconnect.t0
import y1.c.a.x0.g
import y1.c.a.x0.j
import pubsub.retract.c
import pubsub.retract.e
import pubsub.retract.f
import pubsub.retract.h

open class BookmarkService(
        val xmppConnection: t0,
        val conversationRepository: ConversationRepository,
        val localContactService: LocalContactService,
        val mucHandler: MucConversationManager,
        val chatHandler: ChatManager,
        val performanceMonitor: PerformanceMonitor,
        val log: Logger2) : c0 {

    var bookmarksLoaded = false
    var awaitingBookmarks = true

    override fun a(packet: j) {

        // Processing runs on a background scheduler; any exception goes to the error handler,
        // which records the trace as failed.
        Single.p(true).w(io.reactivex.rxjava3.schedulers.Schedulers.io()).u({

            ((packet as y1.c.b.o.j.a)
                    .b(f.ITEMS.f(), f.ITEMS.g().f()) as? c)?.also {

                        // Both flags change together: loaded, and no longer waiting for rooms to
                        // be joined.
                        bookmarksLoaded = true
                        awaitingBookmarks = false

                        // Jids containing "@chat." plus the connection's domain are treated as
                        // group chats, anything else as one-to-one chats.
                        val mucDomain = "@chat.${xmppConnection.o_2.b_4}"

                        /**
                         * Join the flagged bookmarks, as a MUC or as a chat
                         */
                        it.d.filterIsInstance<e>()
                                .flatMap { (it.d as StorageExtension).bookmarks.b.filter { it.b } }
                                .forEach { bookmark ->
                                    if (bookmark.c.startsWith(mucDomain)) {
                                        mucHandler.joinRoom(bookmark.c, "bookmarks", bookmark.e, true, false, true)
                                    } else {
                                        chatHandler.requestJoin(bookmark.c, true, true)
                                    }
                                }

                        performanceMonitor.finish(TraceEvent.BOOKMARKS)
                        log.debug("BookmarkService", "Finished Loading Bookmarks")
                    }

            /**
             * Handles un-bookmark operations
             */
            ((packet as y1.c.b.o.j.a)
                    .b(f.RETRACT.f(), f.RETRACT.g().f()) as? h)
                    ?.also {
                        log.debug("BookmarkService", "Retracting ${it.a}")

                        val mucDomain = "@chat.${xmppConnection.o_2.b_4}"

                        // Removal and the reply run only after the handler has removed the
                        // conversation, through this callback.
                        val removeAction = RetractBookmarkAction(it, this, packet)

                        if (it.a.startsWith(mucDomain)) {
                            mucHandler.removeConversation(it.a, removeAction)
                        } else {
                            chatHandler.removeChat(it.a, ActionRunnable(removeAction))
                        }

                    }

        }, {
            performanceMonitor.finishWithError(TraceEvent.BOOKMARKS, TraceErrorType.ERROR, "Error processing bookmarks packet")
            log.error("BookmarkService", "Error processing bookmarks packet", it)
        })
    }

    fun loadBookmarks() {
        log.debug("BookmarkService", "Start Loading Bookmarks")
        performanceMonitor.start(TraceEvent.BOOKMARKS)
        // Cleared so readiness reports true until the new bookmarks arrive.
        bookmarksLoaded = false
        xmppConnection.o(y1.c.b.o.j.a().apply {
            j_2 = g.c.b
            a(y1.c.b.o.a(true))
        }, true)
    }

    /**
     * Ready when bookmarks were never loaded, or when every joined room reports its flag set; once
     * a room is found without it, waiting is set and stays set until new bookmarks are loaded.
     */
    fun isBookmarksReady(): Boolean {
        if (bookmarksLoaded) {
            if (!awaitingBookmarks) {
                awaitingBookmarks = mucHandler.conversations.values
                    .find { !it.multiUserChat.d_4 } == null
            }
            if (awaitingBookmarks) {
                return false
            }
        }
        return true
    }

    class ClearBookmarksIq(source: g) : g() {

        init {
            // Addressed back to the sender, reusing the request id, so it acts as the reply to
            // that packet.
            c_3 = source.d_4
            b_4 = source.e()
            j_2 = g.c.d
        }

        override fun i(): String? {
            return ""
        }
    }

    class BookmarkStorageIq(
            val conversationId: String,
            val conferenceName: String?,
            val nick: CharSequence) : y1.c.b.o.b_2() {

        override fun c(): String {
            // Every value is escaped before being placed in the single-quoted attributes and nick
            // text.
            val conferenceNodeId = o.f(conversationId)
            val conferenceNodeName = o.f(conferenceName)
            val conferenceNick = o.f(nick.toString())

            return "<storage xmlns='storage:bookmarks'>" +
                    "<conference autojoin='true' jid='$conferenceNodeId' name='$conferenceNodeName'>" +
                    "<nick>$conferenceNick</nick>" +
                    "</conference>" +
                    "</storage>"
        }
    }
}
