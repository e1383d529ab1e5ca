/*
 * Returns the InboxSearchFragment from SearchFragmentHolder, the same lookup ConfigHandlerProvider
 * makes under another name.
 */
package app.inbox.search;

import dagger.internal.Factory;

import java.util.Objects;

public final class ViewHandlerProvider implements Factory {
  public final SearchFragmentHolder module;

  public ViewHandlerProvider(SearchFragmentHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    InboxSearchFragment fragment = module.getInboxSearchFragment();
    // Throws NullPointerException with this message if the holder returns no fragment.
    Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
    return fragment;
  }
}
