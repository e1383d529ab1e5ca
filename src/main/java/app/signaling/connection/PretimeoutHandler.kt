package app.signaling.connection

import app.chat.Task
import app.log.Logger2
import app.network.NetworkService
import app.push.PushNotificationSource
import com.syvario.uc.core.signaling.signals.ping.PingSignal

/**
 * Handles pretimeout push notifications received from the push notification service.
 *
 * When a pretimeout notification is received, this handler sends a ping signal
 * to the signaling server.
 */
class PretimeoutHandler(
    val log: Logger2,
    val pushNotificationService: PushNotificationSource,
    val signalingConnection: SignalingConnection,
    val networkService: NetworkService
) : Task {

    /**
     * Each matching push refreshes the network, then sends a ping. A failed ping is logged and
     * completed, so one failure never ends the stream.
     */
    override fun run() {
        pushNotificationService.pushNotifications
            .filter(PretimeoutPredicate)
            .flatMapCompletable {
                // Refresh runs before the ping is subscribed, on every matching push.
                networkService.refresh()
                signalingConnection.sendSignal(
                    PingSignal()
                ).doOnSubscribe(PingSentConsumer(this))
                    .doOnError(PingErrorLogger(this))
                    .onErrorComplete()
            }
            .retryWhen(PingTimeoutMapper)
            .subscribe(NoOpAction, ErrorSink)
    }
}
