/*
 * Returns e.empty() on every invoke, typed as e<out ContextModel>.
 */
package app.conversation.context

import app.ui.context.model.ContextModel
import b.f.a.e

internal object EmptyPatientContextSupplier : () -> e<out ContextModel> {
  override fun invoke(): e<out ContextModel> = e.empty()
}
