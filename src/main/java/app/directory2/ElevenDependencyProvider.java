package app.directory2;

import app.chat.info.ChatNavigator;
import app.directory3.DirectoryActionHandler;
import app.log.Logger2;
import app.placements.PlacementItemsMap;
import app.placements.PlacementsNavigator;
import app.roster.search3.MemberService;
import app.service.connection.XmppServiceConnection;
import app.settings.SettingsStore;
import app.ui.Analytics;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new DirectoryActions on each call. CallController and DirectoryChatLauncher are
 * themselves built fresh by their own providers unless cached.
 */
public final class ElevenDependencyProvider implements c {
    public final a<CallController> firstProvider;
    public final a<DirectoryChatLauncher> secondProvider;
    public final a<SettingsStore> thirdProvider;
    public final a<ChatNavigator> fourthProvider;
    public final a<Analytics> fifthProvider;
    public final a<MemberService> sixthProvider;
    public final a<XmppServiceConnection> seventhProvider;
    public final a<DirectoryActionHandler> eighthProvider;
    public final a<Logger2> ninthProvider;
    public final a<PlacementsNavigator> tenthProvider;
    public final a<PlacementItemsMap> eleventhProvider;

    public ElevenDependencyProvider(a<CallController> firstProvider, a<DirectoryChatLauncher> secondProvider, a<SettingsStore> thirdProvider, a<ChatNavigator> fourthProvider, a<Analytics> fifthProvider, a<MemberService> sixthProvider, a<XmppServiceConnection> seventhProvider, a<DirectoryActionHandler> eighthProvider, a<Logger2> ninthProvider, a<PlacementsNavigator> tenthProvider, a<PlacementItemsMap> eleventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
    }

    /**
     * Static factory equal to the constructor; the eleven arguments follow field declaration
     * order.
     */
    public static ElevenDependencyProvider create(a<CallController> firstProvider, a<DirectoryChatLauncher> secondProvider, a<SettingsStore> thirdProvider, a<ChatNavigator> fourthProvider, a<Analytics> fifthProvider, a<MemberService> sixthProvider, a<XmppServiceConnection> seventhProvider, a<DirectoryActionHandler> eighthProvider, a<Logger2> ninthProvider, a<PlacementsNavigator> tenthProvider, a<PlacementItemsMap> eleventhProvider) {
        return new ElevenDependencyProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
    }

    @Override
    public Object get() {
        // Providers resolve left to right on every call; a failure in one stops the rest. Argument
        // order must match the DirectoryActions constructor.
        return new DirectoryActions(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get(), this.ninthProvider.get(), this.tenthProvider.get(), this.eleventhProvider.get());
    }
}
