package app.di.core.providers;

import app.bririnix.list.ActionRouter;

import java.util.Objects;

import n1.a.c;

import r1.a.a;

public final class EventTemplateListActionHandlerProvider implements c {
  public final MyGroupsViewRef module;

  public final a<ActionRouter> handlerProvider;

  public EventTemplateListActionHandlerProvider(MyGroupsViewRef module,
      a<ActionRouter> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    ActionRouter handler = handlerProvider.get();
    // The module is only checked for null. The handler comes straight from the provider and is
    // returned unchanged.
    Objects.requireNonNull(module);
    // Fails if the provider returned null, and the message names the handler.
    t1.n.c.i.e(handler, "eventTemplateListActionHandler");
    return handler;
  }
}
