package app.di.core.providers;

import app.directory3.DirectoryActionHandler;

import java.util.Objects;

import n1.a.c;

import r1.a.a;

public final class DirectoryActionHandlerProvider implements c {
  public final MyGroupsViewRef module;

  public final a<DirectoryActionHandler> handlerProvider;

  public DirectoryActionHandlerProvider(MyGroupsViewRef module,
      a<DirectoryActionHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    // The handler is fetched before the module check, so the provider runs even when the module is
    // null.
    DirectoryActionHandler handler = handlerProvider.get();
    Objects.requireNonNull(module);
    // Fails if the provider returned null, and the message names the handler.
    t1.n.c.i.e(handler, "directoryActionHandler");
    return handler;
  }
}
