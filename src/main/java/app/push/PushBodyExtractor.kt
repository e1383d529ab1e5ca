/*
 * An RxJava Function that casts its input to PushNotificationSignal and returns that signal's
 * body. An input of any other type throws ClassCastException.
 */
package app.push

import com.syvario.uc.core.signaling.signals.pushnotification.PushNotificationSignal
import io.reactivex.rxjava3.functions.Function

internal class PushBodyExtractor<T, R> :
  Function<T, R> {

  override fun apply(t: T): R {
    // The cast to R is unchecked, so a wrong R only fails where the caller uses the result.
    return (t as PushNotificationSignal).pushNotificationSignalBody as R
  }

  companion object {
    /**
     * A single shared instance, typed for the signal-to-body mapping.
     */
    val BODY_EXTRACTOR: PushBodyExtractor<PushNotificationSignal, PushNotificationSignalBody> =
      PushBodyExtractor<PushNotificationSignal, PushNotificationSignalBody>()
  }
}
