package app.search.v2.factory;

import android.content.Context;

/**
 * Builds a new SearchArchiveHandler on every get call from the supplied Context.
 */
public final class ContextArchiveFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public ContextArchiveFactory(r1.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    return new SearchArchiveHandler(context);
  }
}
