/*
 * Accepts a ConversationContext only when its type is neither null nor the empty string.
 */
package app.conversation.context

import app.alerts.ConversationContext
import b.f.a.d

object HasTypeFilter : d<ConversationContext, Boolean> {

  override fun apply(context: ConversationContext): Boolean {
    val type = context.type
    return !(type.isNullOrEmpty())
  }

}
