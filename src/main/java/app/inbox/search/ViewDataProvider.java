/*
 * Creates a SearchDependencies bundle from six sources: SearchResources, a ConversationRepository,
 * an InboxRowFactory, a ContactRepository, a SettingsStore and a LocalContactService. Every get()
 * call fetches each of them and builds a new bundle.
 */
package app.inbox.search;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.list.ConversationRepository;
import app.inbox.InboxRowFactory;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewDataProvider implements Factory {
  public final Provider<SearchResources> viewProvider;
  /**
   * This ConversationRepository comes from app.conversation.list, not the app.conversation type
   * used by the multiselect and cleanup-task factories.
   */
  public final Provider<ConversationRepository> stateProvider;
  public final Provider<InboxRowFactory> resourceProvider;
  public final Provider<ContactRepository> cacheProvider;
  public final Provider<SettingsStore> settingsProvider;
  public final Provider<LocalContactService> profileProvider;

  public ViewDataProvider(Provider<SearchResources> viewProvider,
                          Provider<ConversationRepository> stateProvider,
                          Provider<InboxRowFactory> resourceProvider,
                          Provider<ContactRepository> cacheProvider,
                          Provider<SettingsStore> settingsProvider,
                          Provider<LocalContactService> profileProvider) {
    this.viewProvider = viewProvider;
    this.stateProvider = stateProvider;
    this.resourceProvider = resourceProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Object get() {
    // Arguments follow field declaration order; cacheProvider yields the ContactRepository and
    // resourceProvider the InboxRowFactory.
    return new SearchDependencies(viewProvider.get(), stateProvider.get(), resourceProvider.get(), cacheProvider.get(), settingsProvider.get(), profileProvider.get());
  }
}
