/*
 * Combines conversation-list data with each recent-duration event, starting or stopping the
 * presenter's recentDurationManager according to the fixed enabled flag, then returns the data
 * unchanged while ignoring the event.
 */
package app.conversation.list

import app.inbox.filter.list.RecentDurationEvent
import io.reactivex.rxjava3.functions.BiFunction

internal class DisplayFilterCombiner(
  private val presenter: InboxSelectionSync,
  private val enabled: Boolean,
) : BiFunction<ConversationListStateSource.Data, RecentDurationEvent, ConversationListStateSource.Data> {

  override fun apply(
    data: ConversationListStateSource.Data,
    event: RecentDurationEvent,
  ): ConversationListStateSource.Data {
    if (enabled) {
      presenter.recentDurationManager.start()
    } else {
      presenter.recentDurationManager.stop()
    }
    return data
  }
}
