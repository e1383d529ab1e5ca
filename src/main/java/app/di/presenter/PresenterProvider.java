package app.di.presenter;

import n1.a.c;
import r1.a.a;

/**
 * Delegates to the wrapped provider, so each call yields whatever that provider yields; the stored
 * module is never read here.
 */
public final class PresenterProvider implements c {
  public final LeaveDialogViewRef module;
  public final a<LeaveDialogPresenterImpl> presenterProvider;

  public PresenterProvider(LeaveDialogViewRef module, a<LeaveDialogPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LeaveDialogPresenterImpl get() {
    return presenterProvider.get();
  }
}
