/*
 * Dagger factory that builds a ConversationHandler on each get() call from eight providers. The
 * handler it produces decides whether to raise a notification for a new message, using the
 * conversation repository, the last-visible conversation holder, the local contact's coverage and
 * the ChatNotifier supplied here.
 */
package app.conversation;

import app.audio.CapAudioPlayer;
import app.chat.visible.LastVisibleConversationHolder;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConversationHandlerFactory implements Factory {
  public final Provider<CapAudioPlayer> chatServiceProvider;
  public final Provider<ConversationIconResolver> iconResolverProvider;
  public final Provider<ConversationRepository> chatStateProvider;
  public final Provider<ContactRepositoryHolder> navigatorProvider;
  public final Provider<LastVisibleConversationHolder> conversationCacheProvider;
  /**
   * Supplies the Logger2, held under the name settingsProvider; it fills the handler's logger
   * field.
   */
  public final Provider<Logger2> settingsProvider;
  /**
   * A newly built ChatNotifier reads its title string from a Context in its constructor.
   */
  public final Provider<ChatNotifier> notifierProvider;
  public final Provider<LocalContactService> coverageProvider;

  public ConversationHandlerFactory(Provider<CapAudioPlayer> chatServiceProvider,
      Provider<ConversationIconResolver> iconResolverProvider,
      Provider<ConversationRepository> chatStateProvider,
      Provider<ContactRepositoryHolder> navigatorProvider,
      Provider<LastVisibleConversationHolder> conversationCacheProvider,
      Provider<Logger2> settingsProvider, Provider<ChatNotifier> notifierProvider,
      Provider<LocalContactService> coverageProvider) { 
    this.chatServiceProvider = chatServiceProvider;
    this.iconResolverProvider = iconResolverProvider;
    this.chatStateProvider = chatStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.conversationCacheProvider = conversationCacheProvider;
    this.settingsProvider = settingsProvider;
    this.notifierProvider = notifierProvider;
    this.coverageProvider = coverageProvider;
  }

  @Override 
  public Object get() {
    // All eight parameter types of the ConversationHandler constructor differ, so a misplaced
    // argument fails to compile rather than silently swapping dependencies.
    ConversationHandler instance = new ConversationHandler(chatServiceProvider.get(), iconResolverProvider.get(), chatStateProvider.get(), navigatorProvider.get(), conversationCacheProvider.get(), settingsProvider.get(), notifierProvider.get(), coverageProvider.get());
    return instance;
  }
}
