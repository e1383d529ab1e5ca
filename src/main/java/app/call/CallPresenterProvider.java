/*
 * Holds the providers that make up one joined room's graph, beside the connection graph it was
 * created from. The room's multi-user chat is captured once in the constructor. The conversation
 * listener is built lazily on its first get and then cached, so one instance of this class yields
 * a single listener. The three status-listener providers are passed through unchanged, for callers
 * to read from the fields.
 */
package app.call;

import app.alert.cap.ConversationRoom;
import app.alert.cap.ModuleBase;
import app.connection.DaggerXmppComponent;
import app.conversation.ChatEvent;
import app.conversation.ConversationListener;
import app.conversation.MessagePacketListener;
import app.engage.delivery.DeliveryDateResolver;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jivesoftware.smackx.muc.UserStatusListener;

/**
 * The graph of one joined room, a child of the connection graph: the room's chat, its listeners
 * and its conversation listener, which is built once per room.
 */
public final class CallPresenterProvider {
    public final DaggerXmppComponent activityComponent;
    public final Provider<MultiUserChat> clockSource;
    public final Provider<? extends ParticipantStatusListener> callPresenterSettings;
    public final Provider<? extends UserStatusListener> callPresenterLog;
    public final Provider<? extends ParticipantStatusListener> callPresenterRoom;
    public final Provider<ConversationListener> callPresenterHost;

    public CallPresenterProvider(DaggerXmppComponent activityComponent, ConversationRoom room, ModuleBase module,
            Provider<ChatEvent> chatEventProvider, Provider<MessagePacketListener> messagePacketListenerProvider,
            Provider<DeliveryDateResolver> messageReaderProvider,
            Provider<? extends ParticipantStatusListener> callPresenterSettings,
            Provider<? extends UserStatusListener> callPresenterLog,
            Provider<? extends ParticipantStatusListener> callPresenterRoom) {
        this.activityComponent = activityComponent;
        // getMultiUserChat is called once, here; every later get of clockSource returns that same
        // object rather than asking the room again.
        this.clockSource = InstanceFactory.create(room.getMultiUserChat());
        this.callPresenterSettings = callPresenterSettings;
        this.callPresenterLog = callPresenterLog;
        this.callPresenterRoom = callPresenterRoom;
        // DoubleCheck caches the first result, so the chat event, the message listener, the
        // reader, the repository and the database helper are fetched at the first get, not at
        // construction. Those providers must be usable by then, and later gets reuse the same
        // listener.
        this.callPresenterHost = DoubleCheck.provider(() -> module.conversationListener(chatEventProvider.get(),
                activityComponent.appComponent.conversationRepositoryProvider.get(), room,
                messagePacketListenerProvider.get(), messageReaderProvider.get(),
                activityComponent.appComponent.databaseHelperProvider.get()));
    }
}
