/*
 * Action that does nothing, used as the completion callback when only errors are handled.
 */
package app.factory.model

import io.reactivex.rxjava3.functions.Action

object NoOpAction : Action
{
  override fun run()
  {
  }

}
