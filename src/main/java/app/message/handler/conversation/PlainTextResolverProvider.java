/*
 * Dagger factory making a new PlainTextResolver per get(); Holder lazily creates one shared
 * factory instance.
 */
package app.message.handler.conversation;

import dagger.internal.Factory;
public final class PlainTextResolverProvider implements Factory {

  @Override
  public Object get() {
    return new PlainTextResolver();
  }

  public static final class Holder {
    public static final PlainTextResolverProvider INSTANCE = new PlainTextResolverProvider();
  }
}
