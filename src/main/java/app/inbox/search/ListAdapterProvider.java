/*
 * Yields a new NoOpConsumer each time get() runs, provided the SearchFragmentHolder is non-null;
 * otherwise NullPointerException is thrown.
 */
package app.inbox.search;

import app.chat.info.NoOpConsumer;

import dagger.internal.Factory;

import java.util.Objects;

public final class ListAdapterProvider implements Factory {
  public final SearchFragmentHolder module;

  public ListAdapterProvider(SearchFragmentHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new NoOpConsumer<>();
  }
}
