/*
 * Dagger factory whose get() builds a new ConversationRepository from a logger, database helper,
 * message repository, content change notifier, contact repository and clock provider.
 */
package app.conversation;

import app.alerts.DatabaseHelper;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.content.rx.ContentChangeNotifier;
import app.contact.cache.ContactRepository;
import app.log.Logger2;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatStateFactory implements Factory {
  /**
   * Supplies the Logger2, held under the name settingsProvider.
   */
  public final Provider<Logger2> settingsProvider;
  public final Provider<DatabaseHelper> cacheProvider;
  public final Provider<MessageRepository> settingsRepoProvider;
  public final Provider<ContentChangeNotifier> eventsProvider;
  public final Provider<ContactRepository> dispatcherProvider;
  public final Provider<ClockProvider> routerProvider;

  /**
   * Providers are only stored here; nothing is created until get() is called.
   */
  public ChatStateFactory(Provider<Logger2> settingsProvider,
      Provider<DatabaseHelper> cacheProvider, Provider<MessageRepository> settingsRepoProvider,
      Provider<ContentChangeNotifier> eventsProvider,
      Provider<ContactRepository> dispatcherProvider, Provider<ClockProvider> routerProvider) { 
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.eventsProvider = eventsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.routerProvider = routerProvider;
  }

  @Override 
  public Object get() {
    // Each call resolves all six providers in the listed order and passes them positionally, so
    // this order must match the ConversationRepository constructor.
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
