/*
 * Returns e.empty() on each invoke, typed as e<SubjectContextModel> with no out projection.
 */
package app.conversation.context

import app.ui.context.model.SubjectContextModel
import b.f.a.e

internal object EmptySubjectContextSupplier : () -> e<SubjectContextModel> {
  override fun invoke(): e<SubjectContextModel> = e.empty()
}
