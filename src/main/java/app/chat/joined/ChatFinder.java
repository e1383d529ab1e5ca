/*
 * Looks up a Chat by address; ChatManager's implementation returns null for ignored addresses.
 */
package app.chat.joined;

import org.jivesoftware.smack.Chat;

public interface ChatFinder {
  Chat findChat(String address);
}
