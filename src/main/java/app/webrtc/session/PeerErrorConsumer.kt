/*
 * Logs each Throwable it receives at error level when the owner's logging is enabled; it does
 * nothing else.
 */
package app.webrtc.session

import io.reactivex.rxjava3.functions.Consumer

class PeerErrorConsumer(val owner: PeerConnectionManager) : Consumer<Throwable> {
  override fun accept(it: Throwable) {
    owner.log.run {
      if (config.enabled) {
        logger.error("PeerConnectionManager", "Error", it)
      }
    }
  }
}
