package app.message.handler.conversation;

import n1.a.c;

/**
 * Provider with no dependencies that builds a new PlainTextResolver on every call.
 */
public final class PlainTextResolverProvider implements c {

  @Override
  public Object get() {
    return new PlainTextResolver();
  }

  public static final class Holder {
    public static final PlainTextResolverProvider INSTANCE = new PlainTextResolverProvider();
  }
}
