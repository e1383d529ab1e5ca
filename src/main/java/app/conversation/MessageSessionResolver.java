/*
 * Looks up the recent unread message row for a given conversation.
 */
package app.conversation;

import app.alerts.Conversation;
import app.receipt.RecentUnreadMessageRepository;

public interface MessageSessionResolver {
    RecentUnreadMessageRepository.RecentUnreadMessageRow findRecent(Conversation conversation);
}
