/*
 * Singleton Action that does nothing, usable as a completion callback that ignores completion.
 */
package app.genie

import io.reactivex.rxjava3.functions.Action

internal object NoOpAction : Action {
  override fun run() {
    // no-op
  }
}
