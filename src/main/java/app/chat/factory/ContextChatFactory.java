/*
 * Dagger factory that wraps the Android Context from its provider in a new ContextHolder on each
 * get() call.
 */
package app.chat.factory;

import android.content.Context;

public final class ContextChatFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> context;

  public ContextChatFactory(javax.inject.Provider<Context> context) {
    this.context = context;
  }

  @Override
  public Object get() {
    Context context = this.context.get();
    return new ContextHolder(context);
  }
}
