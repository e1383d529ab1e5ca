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

import r1.a.a;

/**
 * Injects fifteen collaborators and builds a new ConversationService on each get() call.
 */
public final class ChatPresenterProvider implements n1.a.c {
    public final a<Logger2> loggerProvider;
    public final a<DatabaseHelper> databaseHelperProvider;
    public final a<MessageNotifier> messageNotifierProvider;
    public final a<LocalContactService> localContactServiceProvider;
    public final a<CachingMediaRepository> cachingMediaRepositoryProvider;
    public final a<MediaManager> mediaManagerProvider;
    public final a<MucConversationManager> mucConversationManagerProvider;
    public final a<ChatManager> chatManagerProvider;
    public final a<ConversationHandler> conversationHandlerProvider;
    public final a<MessagingContext> messagingContextProvider;
    public final a<MucSubjectUpdater> mucSubjectUpdaterProvider;
    public final a<ConversationRepository> conversationRepositoryProvider;
    public final a<BookmarkService> bookmarkServiceProvider;
    public final a<RoomBroadcaster> roomBroadcasterProvider;
    public final a<PatientLinkService> patientLinkServiceProvider;

    /**
     * The parameter order is fixed and must match the order in which the providers are supplied.
     */
    public ChatPresenterProvider(a<Logger2> loggerProvider, a<DatabaseHelper> databaseHelperProvider, a<MessageNotifier> messageNotifierProvider, a<LocalContactService> localContactServiceProvider, a<CachingMediaRepository> cachingMediaRepositoryProvider, a<MediaManager> mediaManagerProvider, a<MucConversationManager> mucConversationManagerProvider, a<ChatManager> chatManagerProvider, a<ConversationHandler> conversationHandlerProvider, a<MessagingContext> messagingContextProvider, a<MucSubjectUpdater> mucSubjectUpdaterProvider, a<ConversationRepository> conversationRepositoryProvider, a<BookmarkService> bookmarkServiceProvider, a<RoomBroadcaster> roomBroadcasterProvider, a<PatientLinkService> patientLinkServiceProvider) {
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

    @Override // n1.a.c
    public Object get() {
        Logger2 logger = this.loggerProvider.get();
        DatabaseHelper helper = this.databaseHelperProvider.get();
        MessageNotifier notifier = this.messageNotifierProvider.get();
        LocalContactService localContactService = this.localContactServiceProvider.get();
        CachingMediaRepository cachingMediaRepository = this.cachingMediaRepositoryProvider.get();
        MediaManager manager = this.mediaManagerProvider.get();
        MucConversationManager mucConversationManager = this.mucConversationManagerProvider.get();
        ChatManager chatManager = this.chatManagerProvider.get();
        ConversationHandler conversationHandler = this.conversationHandlerProvider.get();
        MessagingContext messagingContext = this.messagingContextProvider.get();
        MucSubjectUpdater updater = this.mucSubjectUpdaterProvider.get();
        ConversationRepository conversationRepository = this.conversationRepositoryProvider.get();
        BookmarkService bookmarkService = this.bookmarkServiceProvider.get();
        RoomBroadcaster broadcaster = this.roomBroadcasterProvider.get();
        PatientLinkService patientLinkService = this.patientLinkServiceProvider.get();
        // The argument order must match the ConversationService constructor exactly. Several
        // arguments share supertypes, so a swap may not cause a compile error.
        return new ConversationService(logger, helper, notifier, localContactService, cachingMediaRepository, manager, mucConversationManager, chatManager, conversationHandler, messagingContext, updater, conversationRepository, bookmarkService, broadcaster, patientLinkService);
    }
}
