/*
 * Dagger factory whose get() builds a new ConversationCleanupTask from a logger, a settings store,
 * a conversation service, the last-visible holder and two different conversation repositories.
 */
package app.conversation;

import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.list.ConversationRepository;
import app.log.Logger2;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ViewModelFactory implements Factory {
  public final Provider<Logger2> settingsProvider;
  public final Provider<SettingsStore> sessionProvider;
  public final Provider<ConversationService> dispatcherProvider;
  /**
   * This ConversationRepository is the imported app.conversation.list type, since a single-type
   * import overrides the same-package class of that name.
   */
  public final Provider<ConversationRepository> repositoryProvider;
  public final Provider<LastVisibleConversationHolder> conversationCacheProvider;
  /**
   * The same-package ConversationRepository must be written out in full here because the import
   * above shadows its simple name.
   */
  public final Provider<app.conversation.ConversationRepository> chatStateProvider;

  public ViewModelFactory(Provider<Logger2> settingsProvider,
      Provider<SettingsStore> sessionProvider,
      Provider<ConversationService> dispatcherProvider,
      Provider<ConversationRepository> repositoryProvider,
      Provider<LastVisibleConversationHolder> conversationCacheProvider,
      Provider<app.conversation.ConversationRepository> chatStateProvider) { 
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.conversationCacheProvider = conversationCacheProvider;
    this.chatStateProvider = chatStateProvider;
  }

  @Override 
  public Object get() {
    // Resolves all six providers in order and passes them positionally to the constructor.
    return new ConversationCleanupTask(
        settingsProvider.get(), 
        sessionProvider.get(), 
        dispatcherProvider.get(), 
        repositoryProvider.get(), 
        conversationCacheProvider.get(), 
        chatStateProvider.get() 
        ); 
  }
}
