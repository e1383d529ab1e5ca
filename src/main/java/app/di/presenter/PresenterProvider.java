/*
 * Injection factory whose get() forwards to the LeaveDialogPresenterImpl provider, so the returned
 * instance's lifetime and identity follow that provider's binding rather than this class.
 */
package app.di.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterProvider implements Factory {
  public final LeaveDialogViewRef module;
  public final Provider<LeaveDialogPresenterImpl> presenterProvider;

  public PresenterProvider(LeaveDialogViewRef module, Provider<LeaveDialogPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LeaveDialogPresenterImpl get() {
    return presenterProvider.get();
  }
}
