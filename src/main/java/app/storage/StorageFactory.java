/*
 * Dagger factory that wraps the injected Android Context in a new NotificationBuilder on each get
 * call.
 */
package app.storage;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StorageFactory implements Factory<NotificationBuilder> {
  public final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationBuilder get() {
    return new NotificationBuilder(contextProvider.get());
  }
}
