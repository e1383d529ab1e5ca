package app.conversation.list;

import app.alerts.DatabaseHelper;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;
import n1.a.c;
import r1.a.a;

/**
 * Builds a new repository per get() from seven providers; the comparator comes from its own
 * provider, which can make a new one each time.
 */
public final class ListRouterProvider implements c {
  public final a<CursorSource> cursorSourceProvider;

  public final a<LocalContactService> modelProvider;

  public final a<PriorityComparator> helperProvider;

  public final a<DatabaseHelper> storeProvider;

  public final a<ContentChangeNotifier> eventProvider;

  public final a<ContactRepository> repositoryProvider;

  public final a<ContactCache> remoteProvider;

  public ListRouterProvider(a<CursorSource> cursorSourceProvider,
      a<LocalContactService> modelProvider, a<PriorityComparator> helperProvider,
      a<DatabaseHelper> storeProvider, a<ContentChangeNotifier> eventProvider,
      a<ContactRepository> repositoryProvider, a<ContactCache> remoteProvider) {
    this.cursorSourceProvider = cursorSourceProvider;
    this.modelProvider = modelProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.eventProvider = eventProvider;
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ConversationRepository get() {
    // Order must match the constructor's parameters; the cursor source is resolved first.
    return new ConversationRepository(cursorSourceProvider.get(), modelProvider.get(), helperProvider.get(), storeProvider.get(), eventProvider.get(), repositoryProvider.get(), remoteProvider.get());
  }
}
