package app.di.presenter;

import java.util.Objects;

import n1.a.c;

public final class ServiceProvider implements c {
  public final LeaveDialogViewRef module;

  public ServiceProvider(LeaveDialogViewRef module) {
    this.module = module;
  }

  @Override
  public LeaveDialogView get() {
    // Fails fast with a NullPointerException when the module holds no view, instead of handing
    // null to consumers.
    return Objects.requireNonNull(module.view,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
