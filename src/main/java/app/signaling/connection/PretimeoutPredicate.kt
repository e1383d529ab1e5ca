/*
 * Accepts only push notifications of type SIGNALING_PRETIMEOUT, which PretimeoutHandler answers by
 * sending a ping.
 */
package app.signaling.connection

import app.push.PushType
import app.push.PushNotificationSignalBody
import io.reactivex.rxjava3.functions.Predicate

object PretimeoutPredicate : Predicate<PushNotificationSignalBody> {
    override fun test(push: PushNotificationSignalBody) = push.pushType == PushType.SIGNALING_PRETIMEOUT
}
