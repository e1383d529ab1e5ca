package app.engage.delivery;

import n1.a.c;

/**
 * Provider with no dependencies that builds a new PlaceholderMessage on every get() call.
 */
public final class PlaceholderMessageProvider implements c {

  @Override
  public Object get() {
    return new PlaceholderMessage();
  }

  public static final class Holder {
    public static final PlaceholderMessageProvider INSTANCE = new PlaceholderMessageProvider();
  }
}
