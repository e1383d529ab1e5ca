package app.chat.factory;

import android.content.Context;

/**
 * Builds a new ContextHolder on every get(), resolving the Context provider at that moment rather
 * than at construction.
 */
public final class ContextChatFactory implements n1.a.c {
  public final r1.a.a<Context> context;

  public ContextChatFactory(r1.a.a<Context> context) {
    this.context = context;
  }

  @Override
  public Object get() {
    Context context = this.context.get();
    return new ContextHolder(context);
  }
}
