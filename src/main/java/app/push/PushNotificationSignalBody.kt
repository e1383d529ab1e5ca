/*
 * The body of a push signal: its type and the sent, issuer and issued values as strings.
 */
package app.push

import com.syvario.uc.core.signaling.signals.SignalBody

data class PushNotificationSignalBody(
  val pushType: PushType,
  val sentAt: String,
  val issuedBy: String,
  val issuedAt: String
) : SignalBody {
  /**
   * Returns an empty map, so none of the four fields appear through this call.
   */
  override fun getKeyValuePair(): Map<String, Any> {
    return emptyMap()
  }
}
