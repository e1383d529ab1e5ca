/*
 * Factory for empty PlaceholderHolder objects; one shared instance lives in the lazily loaded
 * InstanceHolder class.
 */
package app.conversation;

import dagger.internal.Factory;
public final class PlaceholderFactory implements Factory {
  @Override
  public Object get() {
    return new PlaceholderHolder();
  }

  public static final class InstanceHolder {
    public static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
  }
}
