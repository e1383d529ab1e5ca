package app.conversation;

import android.annotation.SuppressLint;

import app.alerts.Conversation;
import app.alerts.Message2;
import app.audio.CapAudioPlayer;
import app.chat.visible.LastVisibleConversationHolder;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Handles the notification of new conversation messages.
 */
public class ConversationHandler {

    public final CapAudioPlayer chatService;

    /**
     * Resolves conversation colours and icons.
     */
    public final ConversationIconResolver iconResolver;

    /**
     * Looks up conversations.
     */
    public final ConversationRepository chatState;
    public final ContactRepositoryHolder navigator;
    /**
     * Keeps track of the most recently viewed conversation.
     */
    public final LastVisibleConversationHolder conversationCache;

    public final Logger2 logger;

    public final ChatNotifier notifier;

    /**
     * Provides coverage information for the local contact.
     */
    public final LocalContactService coverage;

    public ConversationHandler(CapAudioPlayer chatService, ConversationIconResolver iconResolver, ConversationRepository chatState, ContactRepositoryHolder navigator, LastVisibleConversationHolder conversationCache, Logger2 logger, ChatNotifier notifier, LocalContactService coverage) {
        super();
        this.chatService = chatService;
        this.iconResolver = iconResolver;
        this.chatState = chatState;
        this.navigator = navigator;
        this.conversationCache = conversationCache;
        this.logger = logger;
        this.notifier = notifier;
        this.coverage = coverage;
    }

    /**
     * Handles a new message unless its conversation is unknown
     * or is the most recently visible one.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void notifyNewMessage(Message2 message) {
        Conversation conversation = message.getConversation();
        // Looks up the stored copy by ID; the stored copy, not the message's own conversation, is
        // used for every later check.
        final Conversation oldConversation = chatState.getConversation(conversation.getIDAsString());
        if (oldConversation == null) {
            return;
        }
        // The stored ID goes first, so a null last visible ID just compares unequal instead of
        // throwing.
        if (oldConversation.getIDAsString().equals(conversationCache.getLastVisibleConversationId())) {
            return;
        }

        // False only for a group chat while the local contact is covered by someone
        boolean nt = true;
        // A null or empty coveredBy value counts as not covered, so the flag stays true.
        String coverageAddress = coverage.getLocalContact().coveredBy();
        if (coverageAddress != null && !coverageAddress.isEmpty() && oldConversation.isMUC()) {
            nt = false;
        }
        // The title is supplied on the scheduler passed to q, and the result or error goes to the
        // notifier or the error logger; the returned subscription is not kept, which the
        // suppressed lint warnings allow.
        io.reactivex.rxjava3.core.Maybe.defer(new ConversationTitleSupplier(navigator, oldConversation))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new FailedMessageNotifier(this, oldConversation, message, nt),
                        new FailedMessageErrorLogger(this),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}
