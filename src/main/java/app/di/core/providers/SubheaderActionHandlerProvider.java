/*
 * Binds SubheaderActionHandler through the MyGroupsViewRef module and returns the provider's
 * handler unchanged. A NullPointerException is thrown if the module or the handler is null.
 */
package app.di.core.providers;

import app.directory.subheader.SubheaderActionHandler;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubheaderActionHandlerProvider implements Factory {
  public final MyGroupsViewRef module;

  public final Provider<SubheaderActionHandler> handlerProvider;

  public SubheaderActionHandlerProvider(MyGroupsViewRef module,
      Provider<SubheaderActionHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    SubheaderActionHandler handler = handlerProvider.get();
    // The handler is fetched before this check, so a null module still costs one handler creation
    // first.
    Objects.requireNonNull(module);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "subheaderActionHandler");
    return handler;
  }
}
