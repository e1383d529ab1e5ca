/*
 * Injection factory that builds a ConversationRepository from seven collaborators: a CursorSource
 * for opening cursors, a local contact service, a PriorityComparator, a database helper, a content
 * change notifier, a contact repository and a contact cache. ScreenGraphProvider in this package
 * is one factory that produces a PriorityComparator. CursorSource is the interface declared
 * alongside it. The providers are stored at construction and resolved only inside get().
 */
package app.conversation.list;

import app.alerts.DatabaseHelper;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ListRouterProvider implements Factory {
  public final Provider<CursorSource> cursorSourceProvider;

  public final Provider<LocalContactService> modelProvider;

  public final Provider<PriorityComparator> helperProvider;

  public final Provider<DatabaseHelper> storeProvider;

  public final Provider<ContentChangeNotifier> eventProvider;

  public final Provider<ContactRepository> repositoryProvider;

  public final Provider<ContactCache> remoteProvider;

  public ListRouterProvider(Provider<CursorSource> cursorSourceProvider,
      Provider<LocalContactService> modelProvider, Provider<PriorityComparator> helperProvider,
      Provider<DatabaseHelper> storeProvider, Provider<ContentChangeNotifier> eventProvider,
      Provider<ContactRepository> repositoryProvider, Provider<ContactCache> remoteProvider) {
    this.cursorSourceProvider = cursorSourceProvider;
    this.modelProvider = modelProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.eventProvider = eventProvider;
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
  }

  /**
   * Fetches the values in the order the constructor declares them and passes them by position,
   * building a new repository on each call.
   */
  @Override
  public ConversationRepository get() {
    return new ConversationRepository(cursorSourceProvider.get(), modelProvider.get(), helperProvider.get(), storeProvider.get(), eventProvider.get(), repositoryProvider.get(), remoteProvider.get());
  }
}
