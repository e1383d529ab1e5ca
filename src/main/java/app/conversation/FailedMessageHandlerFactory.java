/*
 * Builds FailedMessageHandler instances. On each create it resolves the handler and repository
 * from providers, pairs them with a UUID given by the caller, and null-checks every argument with
 * a numbered message.
 */
package app.conversation;

import java.util.UUID;

import app.ack.db.MessageRepository;

import javax.inject.Provider;
/**
 * Creates {@link FailedMessageHandler} instances from injected providers.
 */
public class FailedMessageHandlerFactory {

    public final Provider<ConversationHandler> handlerProvider;
    public final Provider<MessageRepository> repositoryProvider;

    public FailedMessageHandlerFactory(Provider<ConversationHandler> handlerProvider, Provider<MessageRepository> repositoryProvider) {
        this.handlerProvider = requireArgument(handlerProvider, 1);
        this.repositoryProvider = requireArgument(repositoryProvider, 2);
    }

    public FailedMessageHandler create(UUID uuid) {
        return new FailedMessageHandler(requireArgument(handlerProvider.get(), 1), requireArgument(repositoryProvider.get(), 2), requireArgument(uuid, 3));
    }

    /**
     * Returns the argument unchanged or throws NullPointerException naming its index; for example,
     * a null uuid in create reports index 3.
     */
    public static <T> T requireArgument(T argument, int index) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        } else {
            return argument;
        }
    }
}
