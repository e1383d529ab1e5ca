/*
 * Returns the SubheaderActionHandler from subheaderHandlerProvider without wrapping it; the
 * SearchFragmentHolder field exists here only to be checked for null.
 */
package app.inbox.search;

import app.directory.subheader.SubheaderActionHandler;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class SubheaderHandlerProvider implements Factory {
  public final SearchFragmentHolder module;

  public final Provider<SubheaderActionHandler> subheaderHandlerProvider;

  public SubheaderHandlerProvider(SearchFragmentHolder module,
                                  Provider<SubheaderActionHandler> subheaderHandlerProvider) {
    this.module = module;
    this.subheaderHandlerProvider = subheaderHandlerProvider;
  }

  @Override
  public Object get() {
    SubheaderActionHandler subheaderActionHandler = subheaderHandlerProvider.get();
    // Because the handler is fetched first, a null module throws NullPointerException only after
    // the provider's get() has run.
    Objects.requireNonNull(module);
    return subheaderActionHandler;
  }
}
