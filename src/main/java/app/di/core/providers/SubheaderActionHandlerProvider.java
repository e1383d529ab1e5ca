package app.di.core.providers;

import app.directory.subheader.SubheaderActionHandler;

import java.util.Objects;

import n1.a.c;

import r1.a.a;

public final class SubheaderActionHandlerProvider implements c {
  public final MyGroupsViewRef module;

  public final a<SubheaderActionHandler> handlerProvider;

  public SubheaderActionHandlerProvider(MyGroupsViewRef module,
      a<SubheaderActionHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    SubheaderActionHandler handler = handlerProvider.get();
    Objects.requireNonNull(module);
    // Fails if the provider returned null, and the message names the handler.
    t1.n.c.i.e(handler, "subheaderActionHandler");
    return handler;
  }
}
