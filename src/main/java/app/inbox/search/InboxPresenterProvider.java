/*
 * Passes through the InboxActionHandler from inboxHandlerProvider, keeping a SearchFragmentHolder
 * only for a null check.
 */
package app.inbox.search;

import app.inbox.InboxActionHandler;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class InboxPresenterProvider implements Factory {
  public final SearchFragmentHolder module;

  public final Provider<InboxActionHandler> inboxHandlerProvider;

  public InboxPresenterProvider(SearchFragmentHolder module,
                                Provider<InboxActionHandler> inboxHandlerProvider) {
    this.module = module;
    this.inboxHandlerProvider = inboxHandlerProvider;
  }

  @Override
  public Object get() {
    InboxActionHandler inboxActionHandler = inboxHandlerProvider.get();
    // Runs after the handler is obtained, so a null module throws NullPointerException once the
    // provider has already been asked for its value.
    Objects.requireNonNull(module);
    return inboxActionHandler;
  }
}
