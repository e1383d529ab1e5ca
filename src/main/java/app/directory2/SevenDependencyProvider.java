/*
 * Dependency-injection factory for DirectoryChatLauncher, the type that ElevenDependencyProvider
 * feeds into DirectoryActions. It stores seven providers covering the XMPP connection, the
 * conversation repository, analytics, chat navigation, logging, conversation context and ephemeral
 * JID creation. Each get() reads all seven in field order to build a fresh launcher. No instance
 * is cached, so every call returns a new launcher.
 */
package app.directory2;

import app.chat.info.ChatNavigator;
import app.chat.muc.ConversationContextRepository;
import app.chat.muc.EphemeralJidFactory;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SevenDependencyProvider implements Factory {
    /**
     * The ordinal names match argument positions in the DirectoryChatLauncher constructor, from
     * first, the connection, to seventh, the JID factory.
     */
    public final Provider<XmppServiceConnection> firstProvider;
    public final Provider<ConversationRepository> secondProvider;
    public final Provider<Analytics> thirdProvider;
    public final Provider<ChatNavigator> fourthProvider;
    public final Provider<Logger2> fifthProvider;
    public final Provider<ConversationContextRepository> sixthProvider;
    public final Provider<EphemeralJidFactory> seventhProvider;

    public SevenDependencyProvider(Provider<XmppServiceConnection> firstProvider, Provider<ConversationRepository> secondProvider, Provider<Analytics> thirdProvider, Provider<ChatNavigator> fourthProvider, Provider<Logger2> fifthProvider, Provider<ConversationContextRepository> sixthProvider, Provider<EphemeralJidFactory> seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Static alternative to the constructor with identical parameters. No null checks are made, so
     * a missing provider surfaces as a NullPointerException in get().
     */
    public static SevenDependencyProvider create(Provider<XmppServiceConnection> firstProvider, Provider<ConversationRepository> secondProvider, Provider<Analytics> thirdProvider, Provider<ChatNavigator> fourthProvider, Provider<Logger2> fifthProvider, Provider<ConversationContextRepository> sixthProvider, Provider<EphemeralJidFactory> seventhProvider) {
        return new SevenDependencyProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    @Override
    public Object get() {
        // Values are fetched left to right and handed over positionally; an exception from any
        // provider aborts the build.
        return new DirectoryChatLauncher(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get());
    }
}
