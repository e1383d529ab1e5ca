/*
 * Hands out the ActionRouter from eventHandlerProvider unchanged; the SearchFragmentHolder is kept
 * only to be null-checked.
 */
package app.inbox.search;

import app.event.templates.ActionRouter;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class EventTemplateListProvider implements Factory {
  public final SearchFragmentHolder module;

  public final Provider<ActionRouter> eventHandlerProvider;

  public EventTemplateListProvider(SearchFragmentHolder module,
                                   Provider<ActionRouter> eventHandlerProvider) {
    this.module = module;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public Object get() {
    ActionRouter eventTemplateListActionHandler = eventHandlerProvider.get();
    // The router is fetched before this check, so a null module still throws NullPointerException,
    // but only after the provider has run.
    Objects.requireNonNull(module);
    return eventTemplateListActionHandler;
  }
}
