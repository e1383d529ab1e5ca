/*
 * Returns a new NoOpRosterSearchListener on each get() after checking that the MyGroupsViewRef
 * module is non-null. The module's contents are not read.
 */
package app.di.core.providers;

import app.directory2.NoOpRosterSearchListener;

import java.util.Objects;

import dagger.internal.Factory;

public final class StateProvider implements Factory {
  public final MyGroupsViewRef module;

  public StateProvider(MyGroupsViewRef module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new NoOpRosterSearchListener();
  }
}
