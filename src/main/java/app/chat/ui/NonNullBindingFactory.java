/*
 * Supplies the ChatActivityArguments held by a ChatScreenDependencies, re-read on each get(), and
 * throws NullPointerException instead of returning null.
 */
package app.chat.ui;

import java.util.Objects;

public final class NonNullBindingFactory implements dagger.internal.Factory {
  public NonNullBindingFactory(ChatScreenDependencies holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    ChatActivityArguments result = holder.getChatActivityArguments();
    Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public final ChatScreenDependencies holder;
}
