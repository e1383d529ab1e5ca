/*
 * Logs roster request errors under the RosterService tag through the shared logger.
 */
package app.patient.workspace

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

object RosterErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Logger2.instance.error("RosterService", "Error while requesting patient", t)
  }
}
