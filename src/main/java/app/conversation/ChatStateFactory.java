package app.conversation;

import app.alerts.DatabaseHelper;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.content.rx.ContentChangeNotifier;
import app.contact.cache.ContactRepository;
import app.log.Logger2;

import n1.a.c;
import r1.a.a;

/**
 * Produces an app.conversation ConversationRepository built from six providers.
 */
public final class ChatStateFactory implements c {
  public final a<Logger2> settingsProvider;
  public final a<DatabaseHelper> cacheProvider;
  public final a<MessageRepository> settingsRepoProvider;
  public final a<ContentChangeNotifier> eventsProvider;
  public final a<ContactRepository> dispatcherProvider;
  public final a<ClockProvider> routerProvider;

  public ChatStateFactory(a<Logger2> settingsProvider,
      a<DatabaseHelper> cacheProvider, a<MessageRepository> settingsRepoProvider,
      a<ContentChangeNotifier> eventsProvider,
      a<ContactRepository> dispatcherProvider, a<ClockProvider> routerProvider) { 
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.eventsProvider = eventsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.routerProvider = routerProvider;
  }

  @Override 
  public Object get() {
    // Each get call builds a new repository; any sharing has to come from how this factory is
    // bound.
    return new ConversationRepository(
        settingsProvider.get(), 
        cacheProvider.get(), 
        settingsRepoProvider.get(), 
        eventsProvider.get(), 
        dispatcherProvider.get(), 
        routerProvider.get() 
        ); 
  }
}
