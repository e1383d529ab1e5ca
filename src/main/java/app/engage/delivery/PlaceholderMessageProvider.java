/*
 * Dagger factory building a new PlaceholderMessage on each get(); the nested Holder lazily creates
 * its single shared instance.
 */
package app.engage.delivery;

import dagger.internal.Factory;

public final class PlaceholderMessageProvider implements Factory {

  @Override
  public Object get() {
    return new PlaceholderMessage();
  }

  public static final class Holder {
    public static final PlaceholderMessageProvider INSTANCE = new PlaceholderMessageProvider();
  }
}
