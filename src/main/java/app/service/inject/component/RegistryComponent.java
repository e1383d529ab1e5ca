package app.service.inject.component;

import app.alert.cap.ModuleScope;
import app.alert.cap.Registry;
import app.chat.context.query.ForwardedResultHandler;
import app.chat.joined.ChatManager;
import app.conversation.ChatEvent;
import app.conversation.MessagePacketListener;
import app.message.carbon.ChatControllerProvider;
import app.message.carbon.GroupControllerProvider;
import app.message.carbon.ReceivedCarbonListener;
import app.message.carbon.SentCarbonListener;

import javax.inject.Provider;

/**
 * The connection's listener graph: the handler of archive results and the listeners of sent and
 * received carbon copies, each built from the connection graph's message buffer, chat manager and
 * message listener whenever ConnectTask asks for one, and the chat manager's message listener.
 */
public final class RegistryComponent implements Registry {
    public final ModuleScope moduleScope;
    public final Provider<ForwardedResultHandler> localTimeStampMapperFactory;
    public final Provider<SentCarbonListener> outgoingDeliveryStateMapperFactory;
    public final Provider<ReceivedCarbonListener> remoteCapabilityMapperFactory;
    /** The chat manager's delegate: one-on-one messages, marking their conversation active (ChatManagerProvider). */
    public final Provider<org.jivesoftware.smack.MessageListener> messageListenerProvider;

    @SuppressWarnings("unchecked")
    public RegistryComponent(ModuleScope moduleScope, Provider<ChatEvent> chatEventProvider,
            Provider<ChatManager> chatManagerProvider, Provider<MessagePacketListener> messagePacketListenerProvider,
            Provider<app.chat.joined.ConversationDependencies> conversationDependenciesProvider) {
        this.moduleScope = moduleScope;
        this.localTimeStampMapperFactory = () -> new ForwardedResultHandler(chatEventProvider.get(),
                messagePacketListenerProvider.get());
        this.outgoingDeliveryStateMapperFactory = new GroupControllerProvider(chatEventProvider, chatManagerProvider,
                messagePacketListenerProvider);
        this.remoteCapabilityMapperFactory = new ChatControllerProvider(chatEventProvider, chatManagerProvider,
                messagePacketListenerProvider);
        this.messageListenerProvider = new app.chat.joined.ChatSessionProvider(chatEventProvider, conversationDependenciesProvider,
                messagePacketListenerProvider);
    }
}
