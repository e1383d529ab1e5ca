/*
 * Injection factory with no dependencies that returns a new SelectedItemList per get(), shared
 * through the nested holder's single instance.
 */
package app.inbox.action;

import dagger.internal.Factory;
public final class DelegateProvider implements Factory {
  @Override
  public SelectedItemList get() {
    return new SelectedItemList();
  }

  public static final class DelegateHolder {
    public static final DelegateProvider instance = new DelegateProvider();
  }
}
