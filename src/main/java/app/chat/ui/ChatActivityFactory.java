/*
 * Supplies the ChatActivity held by a ChatScreenDependencies; each get() re-reads the holder and
 * throws NullPointerException if it returns null.
 */
package app.chat.ui;

import com.syvario.uc.ui.chat.ChatActivity;

import java.util.Objects;

public final class ChatActivityFactory implements dagger.internal.Factory {
  public ChatActivityFactory(ChatScreenDependencies holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    ChatActivity result = holder.getChatActivity();
    Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public final ChatScreenDependencies holder;
}
