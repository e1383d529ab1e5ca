package app.inbox.action;

import n1.a.c;

/**
 * Shared stateless provider; every get() returns a fresh list, so callers never share selection
 * state through it.
 */
public final class DelegateProvider implements c {
  @Override
  public SelectedItemList get() {
    return new SelectedItemList();
  }

  public static final class DelegateHolder {
    public static final DelegateProvider instance = new DelegateProvider();
  }
}
