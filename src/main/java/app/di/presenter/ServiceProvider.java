/*
 * Supplies the LeaveDialogView held by a LeaveDialogViewRef module and reads it again on every
 * get().
 */
package app.di.presenter;

import java.util.Objects;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory {
  public final LeaveDialogViewRef module;

  public ServiceProvider(LeaveDialogViewRef module) {
    this.module = module;
  }

  /**
   * A null view throws NullPointerException with the message below instead of being injected.
   */
  @Override
  public LeaveDialogView get() {
    return Objects.requireNonNull(module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
