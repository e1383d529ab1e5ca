/*
 * Exposes the InboxSearchFragment held by SearchFragmentHolder.
 */
package app.inbox.search;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConfigHandlerProvider implements Factory {
  public final SearchFragmentHolder module;

  public ConfigHandlerProvider(SearchFragmentHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    InboxSearchFragment fragment = module.getInboxSearchFragment();
    // A null fragment makes get() throw NullPointerException with this message instead of handing
    // null to whatever asked for the fragment.
    Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
    return fragment;
  }
}
