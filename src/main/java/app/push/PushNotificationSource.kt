/*
 * Gives one stream of push notification bodies drawn from two sources. One source is a
 * Firebase-backed emitter, and the other is the signaling connection's signals, filtered to push
 * notification signals and reduced to their bodies. The two are merged, so bodies from either
 * source come out in the order they arrive.
 */
package app.push

import app.push.PushBodyExtractor.Companion.BODY_EXTRACTOR
import app.firebase.messaging.FirebaseMessageHandler
import app.firebase.messaging.NotificationEmitter
import app.signaling.connection.SignalingConnection
import com.syvario.uc.core.signaling.signals.pushnotification.PushNotificationSignal
import io.reactivex.rxjava3.core.Observable

open class PushNotificationSource
internal constructor(
  private val firebaseMessageHandler: FirebaseMessageHandler,
  private val signalingConnection: SignalingConnection
) {

  val pushNotifications: Observable<PushNotificationSignalBody>
    get() {
      val pushNotificationEmitter =
        Observable.create(NotificationEmitter<Any>(firebaseMessageHandler))
      // ofType drops every other kind of signal before BODY_EXTRACTOR casts, so the cast there
      // cannot see a non-push signal.
      val pushNotificationSignals = signalingConnection.observeSignals()
        .ofType(PushNotificationSignal::class.java)
        .map(BODY_EXTRACTOR)
        .toObservable()

      // With Observable.merge, an error from either source ends the merged stream for its
      // subscriber.
      return Observable.merge(
        pushNotificationEmitter,
        pushNotificationSignals
      )
    }
}
