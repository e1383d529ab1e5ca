package app.conversation;

import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.list.ConversationRepository;
import app.log.Logger2;
import app.settings.SettingsStore;

import n1.a.c;
import r1.a.a;

/**
 * Despite its name, this factory produces a ConversationCleanupTask rather than a view model.
 */
public final class ViewModelFactory implements c {
  public final a<Logger2> settingsProvider;
  public final a<SettingsStore> sessionProvider;
  public final a<ConversationService> dispatcherProvider;
  public final a<ConversationRepository> repositoryProvider;
  public final a<LastVisibleConversationHolder> conversationCacheProvider;
  /**
   * Fully qualified to tell it apart from the imported list ConversationRepository; the two types
   * are different.
   */
  public final a<app.conversation.ConversationRepository> chatStateProvider;

  public ViewModelFactory(a<Logger2> settingsProvider,
      a<SettingsStore> sessionProvider,
      a<ConversationService> dispatcherProvider,
      a<ConversationRepository> repositoryProvider,
      a<LastVisibleConversationHolder> conversationCacheProvider,
      a<app.conversation.ConversationRepository> chatStateProvider) { 
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.conversationCacheProvider = conversationCacheProvider;
    this.chatStateProvider = chatStateProvider;
  }

  @Override 
  public Object get() {
    // Argument order must match the ConversationCleanupTask constructor.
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
