package app.voice.call3

import io.reactivex.rxjava3.functions.Action

/**
 * Disposes the panic stream and its pending retries once the stream completes.
 */
class PanicStopAction(val service: PanicBroadcastReceiver) : Action {
  /**
   * Runs when the panic stream completes; releases the stream subscription and any scheduled
   * retries together.
   */
  override fun run() {
    service.panicDisposable.dispose()
    service.panicCallRetryHandler.disposeRetries()
  }
}
