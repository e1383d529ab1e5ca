/*
 * Returns the InboxSearchPresenter from presenterProvider as is; the SearchFragmentHolder is held
 * only so it can be null-checked.
 */
package app.inbox.search;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class PresenterProvider implements Factory {
  public final SearchFragmentHolder module;

  public final Provider<InboxSearchPresenter> presenterProvider;

  public PresenterProvider(SearchFragmentHolder module,
                           Provider<InboxSearchPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    InboxSearchPresenter presenter = presenterProvider.get();
    // Checked after the presenter is obtained, so the provider runs even when module is null, and
    // only then does NullPointerException follow.
    Objects.requireNonNull(module);
    return presenter;
  }
}
