/*
 * Supplies a new NoOpRosterSearchListener per get() call; the SearchFragmentHolder must be
 * non-null or NullPointerException is thrown first.
 */
package app.inbox.search;

import app.directory2.NoOpRosterSearchListener;

import dagger.internal.Factory;

import java.util.Objects;

public final class ResourceStoreProvider implements Factory {
  public final SearchFragmentHolder module;

  public ResourceStoreProvider(SearchFragmentHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new NoOpRosterSearchListener();
  }
}
