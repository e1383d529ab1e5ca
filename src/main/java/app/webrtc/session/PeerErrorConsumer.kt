package app.webrtc.session

import q1.a.h.e.f

class PeerErrorConsumer(val owner: PeerConnectionManager) : f<Throwable> {
  /**
   * Logs the error only; the stream it came from is not recovered.
   */
  override fun accept(it: Throwable) {
    owner.log.run {
      if (config.enabled) {
        logger.error("PeerConnectionManager", "Error", it)
      }
    }
  }
}
