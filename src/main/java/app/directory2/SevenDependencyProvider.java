package app.directory2;

import app.chat.info.ChatNavigator;
import app.chat.muc.ConversationContextRepository;
import app.chat.muc.EphemeralJidFactory;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new DirectoryChatLauncher on each call from seven providers, all resolved every time.
 */
public final class SevenDependencyProvider implements c {
    public final a<XmppServiceConnection> firstProvider;
    public final a<ConversationRepository> secondProvider;
    public final a<Analytics> thirdProvider;
    public final a<ChatNavigator> fourthProvider;
    public final a<Logger2> fifthProvider;
    public final a<ConversationContextRepository> sixthProvider;
    public final a<EphemeralJidFactory> seventhProvider;

    public SevenDependencyProvider(a<XmppServiceConnection> firstProvider, a<ConversationRepository> secondProvider, a<Analytics> thirdProvider, a<ChatNavigator> fourthProvider, a<Logger2> fifthProvider, a<ConversationContextRepository> sixthProvider, a<EphemeralJidFactory> seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Static factory equal to the constructor; argument order is the same as the fields.
     */
    public static SevenDependencyProvider create(a<XmppServiceConnection> firstProvider, a<ConversationRepository> secondProvider, a<Analytics> thirdProvider, a<ChatNavigator> fourthProvider, a<Logger2> fifthProvider, a<ConversationContextRepository> sixthProvider, a<EphemeralJidFactory> seventhProvider) {
        return new SevenDependencyProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    @Override
    public Object get() {
        // Providers resolve left to right; an exception in one aborts construction before the
        // later ones run. Argument order must match the DirectoryChatLauncher constructor.
        return new DirectoryChatLauncher(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get());
    }
}
