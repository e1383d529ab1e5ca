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
  public void dispatch(Message message) {
    // The chat is looked up by the message's to address; findChat may return null for ignored
    // addresses.
    Chat session = this.sessions.findChat(message.getTo());
    if (session != null) {
      try {
        session.sendMessage(message);
      } catch (IllegalStateException | NullPointerException | org.jivesoftware.smack.XMPPException e) {
        // Failures while sending a status message are only logged.
        Logger2.getInstance().warn("1-1StatusMessageSender", "Failed to send status message.");
      }
    }
  }
}
