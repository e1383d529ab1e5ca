/*
 * Carries one RecentUnreadMessageRepository in a final field; MessageStateProvider creates a new
 * holder on each of its get calls.
 */
package app.conversation;

import app.receipt.RecentUnreadMessageRepository;

public class MessageStateHolder {
    public final RecentUnreadMessageRepository unreadRepository;

    public MessageStateHolder(RecentUnreadMessageRepository recentUnreadMessageRepository) {
        this.unreadRepository = recentUnreadMessageRepository;
    }
}
