package app.chat.joined;

import app.conversation.MessageDispatcher;
import app.log.Logger2;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

/**
 * Sends a status message through the chat found by ChatFinder; when no chat is found, nothing is
 * sent.
 */
public class StatusMessageSender implements MessageDispatcher {

  public final ChatFinder sessions;

  public StatusMessageSender(ChatFinder sessions) {
    this.sessions = sessions;
  }

  @Override
  public void dispatch(h message) {
    // The chat is looked up by the message's c_3 address; findChat may return null for ignored
    // addresses.
    q session = this.sessions.findChat(message.c_3);
    if (session != null) {
      try {
        session.a(message);
      } catch (IllegalStateException | NullPointerException e) {
        // Failures while sending a status message are only logged.
        Logger2.getInstance().warn("1-1StatusMessageSender", "Failed to send status message.");
      }
    }
  }
}
