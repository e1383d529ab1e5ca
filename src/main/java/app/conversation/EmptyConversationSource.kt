/*
 * Function that returns an empty Maybe of Conversation each time it is called.
 */
package app.conversation

import app.alerts.Conversation

internal object EmptyConversationSource : () -> io.reactivex.rxjava3.core.Maybe<Conversation> {
      @Suppress("UNCHECKED_CAST")
      override fun invoke() = io.reactivex.rxjava3.core.Maybe.empty<Conversation>()
}
