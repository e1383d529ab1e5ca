/*
 * Dagger factory that collects fifteen collaborators and assembles a new ConversationService from
 * them each time get is called. They cover logging, database access, message notification, contact
 * and media caches, group-chat and conversation managers, bookmarks, room broadcasting and patient
 * links. The constructor only stores providers, and every lookup happens inside get.
 */
package app.conversation;

import app.alerts.DatabaseHelper;
import app.bookmarks.BookmarkService;
import app.chat.joined.ChatManager;
import app.chat.joined.MessagingContext;
import app.chat.joined.RoomBroadcaster;
import app.chat.muc.MucConversationManager;
import app.chat.muc.MucSubjectUpdater;
import app.contact.cache.LocalContactService;
import app.conversation.cursor.MessageNotifier;
import app.log.Logger2;
import app.media.cache.CachingMediaRepository;
import app.media.cache.MediaManager;
import app.patient.query.PatientLinkService;

import javax.inject.Provider;
public final class ChatPresenterProvider implements dagger.internal.Factory {
    /**
     * Each field feeds exactly one ConversationService constructor argument, and the fields are
     * declared in the same order as those arguments.
     */
    public final Provider<Logger2> loggerProvider;
    public final Provider<DatabaseHelper> databaseHelperProvider;
    public final Provider<MessageNotifier> messageNotifierProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    public final Provider<CachingMediaRepository> cachingMediaRepositoryProvider;
    public final Provider<MediaManager> mediaManagerProvider;
    public final Provider<MucConversationManager> mucConversationManagerProvider;
    public final Provider<ChatManager> chatManagerProvider;
    public final Provider<ConversationHandler> conversationHandlerProvider;
    public final Provider<MessagingContext> messagingContextProvider;
    public final Provider<MucSubjectUpdater> mucSubjectUpdaterProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<BookmarkService> bookmarkServiceProvider;
    public final Provider<RoomBroadcaster> roomBroadcasterProvider;
    public final Provider<PatientLinkService> patientLinkServiceProvider;

    /**
     * Keeps the providers without calling any of them, so building this factory resolves no
     * dependency.
     */
    public ChatPresenterProvider(Provider<Logger2> loggerProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<MessageNotifier> messageNotifierProvider, Provider<LocalContactService> localContactServiceProvider, Provider<CachingMediaRepository> cachingMediaRepositoryProvider, Provider<MediaManager> mediaManagerProvider, Provider<MucConversationManager> mucConversationManagerProvider, Provider<ChatManager> chatManagerProvider, Provider<ConversationHandler> conversationHandlerProvider, Provider<MessagingContext> messagingContextProvider, Provider<MucSubjectUpdater> mucSubjectUpdaterProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<BookmarkService> bookmarkServiceProvider, Provider<RoomBroadcaster> roomBroadcasterProvider, Provider<PatientLinkService> patientLinkServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.messageNotifierProvider = messageNotifierProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.cachingMediaRepositoryProvider = cachingMediaRepositoryProvider;
        this.mediaManagerProvider = mediaManagerProvider;
        this.mucConversationManagerProvider = mucConversationManagerProvider;
        this.chatManagerProvider = chatManagerProvider;
        this.conversationHandlerProvider = conversationHandlerProvider;
        this.messagingContextProvider = messagingContextProvider;
        this.mucSubjectUpdaterProvider = mucSubjectUpdaterProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.bookmarkServiceProvider = bookmarkServiceProvider;
        this.roomBroadcasterProvider = roomBroadcasterProvider;
        this.patientLinkServiceProvider = patientLinkServiceProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        // Each provider is called exactly once per get, in declaration order. Whether the returned
        // objects are new or shared depends on each provider's own binding, so two
        // ConversationService instances may share collaborators.
        Logger2 logger = this.loggerProvider.get();
        DatabaseHelper helper = this.databaseHelperProvider.get();
        MessageNotifier notifier = this.messageNotifierProvider.get();
        LocalContactService localContactService = this.localContactServiceProvider.get();
        CachingMediaRepository cachingMediaRepository = this.cachingMediaRepositoryProvider.get();
        MediaManager manager = this.mediaManagerProvider.get();
        MucConversationManager mucConversationManager = this.mucConversationManagerProvider.get();
        ChatManager chatManager = this.chatManagerProvider.get();
        // If any provider throws, get stops before ConversationService is constructed.
        ConversationHandler conversationHandler = this.conversationHandlerProvider.get();
        MessagingContext messagingContext = this.messagingContextProvider.get();
        MucSubjectUpdater updater = this.mucSubjectUpdaterProvider.get();
        ConversationRepository conversationRepository = this.conversationRepositoryProvider.get();
        BookmarkService bookmarkService = this.bookmarkServiceProvider.get();
        RoomBroadcaster broadcaster = this.roomBroadcasterProvider.get();
        PatientLinkService patientLinkService = this.patientLinkServiceProvider.get();
        // Arguments are passed by position in the order resolved above. Adding or removing a
        // dependency means changing the field, the constructor parameter, the assignment, the
        // lookup and this call together.
        return new ConversationService(logger, helper, notifier, localContactService, cachingMediaRepository, manager, mucConversationManager, chatManager, conversationHandler, messagingContext, updater, conversationRepository, bookmarkService, broadcaster, patientLinkService);
    }
}
