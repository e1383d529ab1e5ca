/*
 * Stateless factory returning a new SearchTermSubject on every get() call.
 */
package app.inbox.search;

import dagger.internal.Factory;

public final class ModelBinderProvider implements Factory {

  public static final class InstanceHolder {
    /**
     * One shared instance, created when InstanceHolder is first loaded.
     */
    public static final ModelBinderProvider INSTANCE = new ModelBinderProvider();
  }

  @Override
  public Object get() {
    return new SearchTermSubject();
  }
}
