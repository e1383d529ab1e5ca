package app.voice.call3

import android.util.Log
import app.call.incoming2.SignalingNavigationService
import app.chat.visible.LastVisibleConversationHolder
import app.connection.XmppConnectionComponentService
import app.policy.ContextHolder
import app.settings.SettingsStore
import app.signaling.externalcall.CallIq
import app.signaling.externalcall.CallResult
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

/**
 * Places a call through the server's external-call service (used when VoIP is not available):
 * the request goes out as a [CallIq] over the XMPP connection and the service's answer comes back
 * as a [JoinResult].
 */
class CallDialer(
    private val settingsStore: SettingsStore,
    private val contextHolder: ContextHolder,
    val xmppConnectionComponentService: XmppConnectionComponentService,
    private val lastVisibleConversationHolder: LastVisibleConversationHolder,
    private val signalingNavigationService: SignalingNavigationService
) {

    /**
     * Asks the service to call [target]; the conversation id, when present, is the call's context.
     */
    fun dial(target: String, urgent: Boolean, broadcast: Boolean, conversationId: String?): Single<JoinResult> {
        val dialResult = xmppConnectionComponentService.xmppConnectionSingle.flatMap { connection ->
            connection.F(Callable { CallIq(connection.user, connection.serviceName, urgent, broadcast, target, conversationId) },
                CallResult::class.java)
        }.map { it.status }
        return combineDialResult(dialResult, target, conversationId)
    }

    /**
     * A request that fails (no connection, no reply in time, an error reply) counts as ERROR.
     */
    fun combineDialResult(dialResult: Single<JoinResult>, target: String?, conversationId: String?): Single<JoinResult> =
        dialResult.onErrorReturn { error ->
            Log.w("CallDialer", "External call to $target in $conversationId failed", error)
            JoinResult.ERROR
        }
}
