package app.message.handler.chat;

import app.contact.cache.LocalContactService;

import n1.a.c;
import r1.a.a;
import y1.c.b.k.d;

/**
 * Builds a new TextRewriter from the current contact service and room registry on every get()
 * call.
 */
public final class TextRewriterProvider implements c {
  public final a<LocalContactService> localContactServiceProvider;

  public final a<d> roomRegistryProvider;

  public TextRewriterProvider(a<LocalContactService> localContactServiceProvider,
      a<d> roomRegistryProvider) {
    this.localContactServiceProvider = localContactServiceProvider;
    this.roomRegistryProvider = roomRegistryProvider;
  }

  @Override
  public Object get() {
    return new TextRewriter(localContactServiceProvider.get(), roomRegistryProvider.get());
  }
}
