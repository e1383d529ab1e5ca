/*
 * Customizer for plain messages: it sets read only when enabled and never clears it, and throws
 * ClassCastException for a non-Conversation argument.
 */
package app.chat.message;

import xmpp.chat.Conversation;

public final class FlagSetter implements b.f.a.a {
  public final boolean enabled;

  @Override
  public final void accept(Object obj) {
    boolean enabled = this.enabled;

    Conversation conversation = (Conversation) obj;
    if (enabled) {
      conversation.read = true;
    }
  }

  public FlagSetter(boolean enabled) {
    this.enabled = enabled;
  }
}
