/*
 * Exposes the MyGroupsView stored in the module's view field. The field is read on every get(), so
 * a view set later is seen, and a null view throws.
 */
package app.di.core.providers;

import java.util.Objects;

import dagger.internal.Factory;

public final class ModuleFieldProvider implements Factory {
  public final MyGroupsViewRef module;

  public ModuleFieldProvider(MyGroupsViewRef module) {
    this.module = module;
  }

  @Override
  public Object get() {
    MyGroupsView view = module.view;
    Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
