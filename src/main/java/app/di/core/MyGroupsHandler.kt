/*
 * Sends group membership requests over an XMPP connection and turns each reply into a
 * MembershipResult. queryGroups reduces the given JIDs with stripResource and wraps them in a
 * leave request. sendRequest passes that request to xmppConnection.H, together with a packet-id
 * filter and a 10-second value. A failure thrown while building the chain and a failure emitted
 * later both end as MembershipResult.Empty, so callers receive Empty instead of an error.
 */
package app.di.core

import app.groups.model.MembershipResult
import app.groups.net.MyGroupsRequestIQ
import app.groups.net.MyGroupsResponseIQ
import app.log.Logger2
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single
import xmpp.reconnect.t0
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

class MyGroupsHandler(
    private val xmppConnection: t0,
    private val log: Logger2
) {
    /**
     * Recomputed from the connection's serviceName on every read, so serviceName "chat.example"
     * gives "extension.chat.example". It is passed as the first argument of both the leave and the
     * get request.
     */
    val extensionNamespace: String
        get() = "extension.${xmppConnection.serviceName}"

    fun queryGroups(groupJids: Collection<String>): Single<MembershipResult> {
        val id = extensionNamespace
        // Each JID is reduced before sending, so "team1::x/phone" is sent as "team1".
        val groups = groupJids.map { it.stripResource() }
        return sendRequest(MyGroupsRequestIQ.MyGroupsLeaveRequestIQ(id, groups))
    }

    // Cuts at "/" and then at "::"; the "::" position is taken from the string already cut at "/".
    fun String.stripResource(): String {
        // Only an index above zero cuts, so a string that starts with "/" or "::" is kept whole at
        // that step.
        val resourceIndex = indexOf("/")
        var bareJid = if (resourceIndex > 0) substring(0, resourceIndex) else this
        val suffixIndex = bareJid.indexOf("::")
        if (suffixIndex > 0) {
            bareJid = bareJid.substring(0, suffixIndex)
        }
        return bareJid
    }

    fun sendRequest(request: MyGroupsRequestIQ): Single<MembershipResult> {
        // The catch covers only exceptions thrown while the chain is built. Failures inside the
        // Single, including a RESULT reply that cannot be cast to MyGroupsResponseIQ, become Empty
        // through onErrorReturnItem.
        return try {
            // A reply is matched to this request only by its packet id; any other stanza
            // is ignored.
            val requestFilter = PacketFilter requestFilter@{ it: Packet ->
                if (it.packetID == request.packetID) {
                    return@requestFilter true
                }
                return@requestFilter false
            }

            xmppConnection.H(
                Callable<MyGroupsRequestIQ> { request },
                requestFilter,
                10,
                TimeUnit.SECONDS
            ).map { it as IQ }
                .flatMap {
                    // Only a reply of type RESULT is read as MyGroupsResponseIQ; every other type
                    // becomes MembershipResult.Empty.
                    if (it.type == IQ.Type.RESULT) {
                        val response = it as MyGroupsResponseIQ
                        Single.just<MembershipResult>(MembershipResult.Values(response.groups, response.errors))
                    } else {
                        Single.just<MembershipResult>(MembershipResult.Empty)
                    }
                }
                .onErrorReturnItem(MembershipResult.Empty)
        } catch (e: Exception) {
            log.error(TAG, "Error", e)
            Single.just<MembershipResult>(MembershipResult.Empty)
        }
    }

    private companion object {
        private const val TAG = "MyGroupsHandler"
    }
}
