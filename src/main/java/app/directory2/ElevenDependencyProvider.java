/*
 * Dependency-injection factory for DirectoryActions, which takes eleven collaborators. These
 * include a CallController and a DirectoryChatLauncher, the same types built by
 * EightDependencyProvider and SevenDependencyProvider. Construction only stores the providers;
 * each get() then pulls one value from each, in field order, and hands them to a new
 * DirectoryActions. Because nothing is cached here, repeated get() calls yield separate instances,
 * and any sharing of the underlying parts is up to the providers supplied.
 */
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

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ElevenDependencyProvider implements Factory {
    /**
     * The ordinal names mirror argument positions: first feeds the CallController slot and
     * eleventh the PlacementItemsMap slot.
     */
    public final Provider<CallController> firstProvider;
    public final Provider<DirectoryChatLauncher> secondProvider;
    public final Provider<SettingsStore> thirdProvider;
    public final Provider<ChatNavigator> fourthProvider;
    public final Provider<Analytics> fifthProvider;
    public final Provider<MemberService> sixthProvider;
    public final Provider<XmppServiceConnection> seventhProvider;
    public final Provider<DirectoryActionHandler> eighthProvider;
    public final Provider<Logger2> ninthProvider;
    public final Provider<PlacementsNavigator> tenthProvider;
    public final Provider<PlacementItemsMap> eleventhProvider;

    public ElevenDependencyProvider(Provider<CallController> firstProvider, Provider<DirectoryChatLauncher> secondProvider, Provider<SettingsStore> thirdProvider, Provider<ChatNavigator> fourthProvider, Provider<Analytics> fifthProvider, Provider<MemberService> sixthProvider, Provider<XmppServiceConnection> seventhProvider, Provider<DirectoryActionHandler> eighthProvider, Provider<Logger2> ninthProvider, Provider<PlacementsNavigator> tenthProvider, Provider<PlacementItemsMap> eleventhProvider) {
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
     * Static shortcut for the constructor, taking the same eleven providers in the same order. It
     * adds no checks, so a null provider is only found when get() runs.
     */
    public static ElevenDependencyProvider create(Provider<CallController> firstProvider, Provider<DirectoryChatLauncher> secondProvider, Provider<SettingsStore> thirdProvider, Provider<ChatNavigator> fourthProvider, Provider<Analytics> fifthProvider, Provider<MemberService> sixthProvider, Provider<XmppServiceConnection> seventhProvider, Provider<DirectoryActionHandler> eighthProvider, Provider<Logger2> ninthProvider, Provider<PlacementsNavigator> tenthProvider, Provider<PlacementItemsMap> eleventhProvider) {
        return new ElevenDependencyProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
    }

    @Override
    public Object get() {
        // The eleven providers are read left to right, so a failure in a later one, say the ninth,
        // comes after the first eight have already produced values.
        return new DirectoryActions(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get(), this.ninthProvider.get(), this.tenthProvider.get(), this.eleventhProvider.get());
    }
}
