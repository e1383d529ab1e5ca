/*
 * Builds a new SearchArchiveActionHandler from the Context supplied by contextProvider, creating
 * one handler per get call.
 */
package app.search.v2.factory;

import android.content.Context;

public final class ContextArchiveFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public ContextArchiveFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    return new SearchArchiveActionHandler(context);
  }
}
