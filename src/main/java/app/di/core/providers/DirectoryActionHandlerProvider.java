/*
 * Binds DirectoryActionHandler through the MyGroupsViewRef module and returns the provider's
 * handler unchanged. A NullPointerException is thrown if the module or the handler is null.
 */
package app.di.core.providers;

import app.directory3.DirectoryActionHandler;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectoryActionHandlerProvider implements Factory {
  public final MyGroupsViewRef module;

  public final Provider<DirectoryActionHandler> handlerProvider;

  public DirectoryActionHandlerProvider(MyGroupsViewRef module,
      Provider<DirectoryActionHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    DirectoryActionHandler handler = handlerProvider.get();
    // The handler is fetched before this check, so a null module still costs one handler creation
    // first.
    Objects.requireNonNull(module);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "directoryActionHandler");
    return handler;
  }
}
