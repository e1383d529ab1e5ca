package app.chat.joined;

import xmpp.reconnect.q;

/**
 * Looks up or creates the chat for an address; may return null.
 */
public interface ChatFinder {
  q findChat(String address);
}
