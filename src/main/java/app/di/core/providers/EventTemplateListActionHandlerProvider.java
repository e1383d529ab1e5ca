/*
 * Binds ActionRouter, the event template list action handler, through the MyGroupsViewRef module
 * and returns the provider's instance unchanged. A NullPointerException is thrown if the module or
 * the router is null.
 */
package app.di.core.providers;

import app.event.templates.ActionRouter;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTemplateListActionHandlerProvider implements Factory {
  public final MyGroupsViewRef module;

  public final Provider<ActionRouter> handlerProvider;

  public EventTemplateListActionHandlerProvider(MyGroupsViewRef module,
      Provider<ActionRouter> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    ActionRouter handler = handlerProvider.get();
    // The router is fetched before this check, so it is already created when a null module fails.
    Objects.requireNonNull(module);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "eventTemplateListActionHandler");
    return handler;
  }
}
