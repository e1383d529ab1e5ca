package app.conversation;

import app.audio.CapAudioPlayer;
import app.chat.visible.LastVisibleConversationHolder;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new ConversationHandler on every get call from the eight providers.
 */
public final class ConversationHandlerFactory implements c {
  public final a<CapAudioPlayer> chatServiceProvider;
  public final a<ConversationIconResolver> iconResolverProvider;
  public final a<ConversationRepository> chatStateProvider;
  public final a<ContactRepositoryHolder> navigatorProvider;
  public final a<LastVisibleConversationHolder> conversationCacheProvider;
  public final a<Logger2> settingsProvider;
  public final a<ChatNotifier> notifierProvider;
  public final a<LocalContactService> coverageProvider;

  public ConversationHandlerFactory(a<CapAudioPlayer> chatServiceProvider,
      a<ConversationIconResolver> iconResolverProvider,
      a<ConversationRepository> chatStateProvider,
      a<ContactRepositoryHolder> navigatorProvider,
      a<LastVisibleConversationHolder> conversationCacheProvider,
      a<Logger2> settingsProvider, a<ChatNotifier> notifierProvider,
      a<LocalContactService> coverageProvider) { 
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
    // Provider order must follow the ConversationHandler constructor exactly, since several
    // parameters could be confused if two providers were swapped.
    ConversationHandler instance = new ConversationHandler(chatServiceProvider.get(), iconResolverProvider.get(), chatStateProvider.get(), navigatorProvider.get(), conversationCacheProvider.get(), settingsProvider.get(), notifierProvider.get(), coverageProvider.get());
    return instance;
  }
}
