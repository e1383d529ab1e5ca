/*
 * Dagger factory that resolves a Context on each get() and builds a new LocalBroadcastHelper from
 * it, keeping nothing between calls.
 */
package app.device.config;

import android.content.Context;

public final class StorageProvider implements dagger.internal.Factory {

  public final javax.inject.Provider<Context> contextProvider;

  public StorageProvider(javax.inject.Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;

  }

  @Override
  public Object get() {
    Context context;
    context = contextProvider.get();
    return new LocalBroadcastHelper(context);
  }
}
