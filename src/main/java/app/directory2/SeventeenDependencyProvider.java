/*
 * Dependency-injection factory for DirectoryRosterSearch, which needs seventeen collaborators
 * ranging from roster and conversation repositories to UI selection, focus and subheader state. It
 * holds one provider per constructor argument and, on each get(), asks all seventeen for a value
 * in field order and builds a new search object; nothing is cached. Two inputs have their own
 * factories in this package: SearchResultsBuilder2 from SixDependencyProvider and UnitRefresher
 * from ObjectPairProvider. SubheaderStateStore is also an input to SearchResultsBuilder2, so
 * whether the search and its results builder see the same store depends on the providers each is
 * given.
 */
package app.directory2;

import app.conversation.ConversationRepository;
import app.connectivity.ConnectionStateSource;
import app.connectivity.VoiceStatusService;
import app.directory.subheader.SubheaderStateStore;
import app.directory.ui.FocusKeyHolder;
import app.directory.ui.SelectionState;
import app.phone.PhoneNumberTransformer;
import app.presenter.PerformanceMonitor;
import app.roster.search.RosterSearchRepository;
import app.roster.search6.RosterHeaderBuilder;
import app.roster.source.RosterSearchSource;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import app.ui.common.EventDialogState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeventeenDependencyProvider implements Factory {
    /**
     * The ordinal names stand for argument positions in the DirectoryRosterSearch constructor,
     * from first (RosterSearchRepository) through seventeenth (SettingsStore).
     */
    public final Provider<RosterSearchRepository> firstProvider;
    public final Provider<ConversationRepository> secondProvider;
    public final Provider<SearchResultsBuilder2> thirdProvider;
    public final Provider<UnitRefresher> fourthProvider;
    public final Provider<VoiceStatusService> fifthProvider;
    public final Provider<ConnectionStateSource> sixthProvider;
    public final Provider<RosterHeaderBuilder> seventhProvider;
    public final Provider<RosterSearchSource> eighthProvider;
    public final Provider<SelectionState> ninthProvider;
    public final Provider<MessagingAvailability> tenthProvider;
    public final Provider<DialerStateResolver> eleventhProvider;
    public final Provider<PhoneNumberTransformer> twelfthProvider;
    public final Provider<EventDialogState> thirteenthProvider;
    public final Provider<FocusKeyHolder> fourteenthProvider;
    public final Provider<SubheaderStateStore> fifteenthProvider;
    public final Provider<PerformanceMonitor> sixteenthProvider;
    public final Provider<SettingsStore> seventeenthProvider;

    public SeventeenDependencyProvider(Provider<RosterSearchRepository> firstProvider, Provider<ConversationRepository> secondProvider, Provider<SearchResultsBuilder2> thirdProvider, Provider<UnitRefresher> fourthProvider, Provider<VoiceStatusService> fifthProvider, Provider<ConnectionStateSource> sixthProvider, Provider<RosterHeaderBuilder> seventhProvider, Provider<RosterSearchSource> eighthProvider, Provider<SelectionState> ninthProvider, Provider<MessagingAvailability> tenthProvider, Provider<DialerStateResolver> eleventhProvider, Provider<PhoneNumberTransformer> twelfthProvider, Provider<EventDialogState> thirteenthProvider, Provider<FocusKeyHolder> fourteenthProvider, Provider<SubheaderStateStore> fifteenthProvider, Provider<PerformanceMonitor> sixteenthProvider, Provider<SettingsStore> seventeenthProvider) {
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
        this.twelfthProvider = twelfthProvider;
        this.thirteenthProvider = thirteenthProvider;
        this.fourteenthProvider = fourteenthProvider;
        this.fifteenthProvider = fifteenthProvider;
        this.sixteenthProvider = sixteenthProvider;
        this.seventeenthProvider = seventeenthProvider;
    }

    @Override
    public Object get() {
        // Every provider is read once per call, left to right. If the third provider throws while
        // producing its SearchResultsBuilder2, construction stops after only the first two values
        // were fetched.
        return new DirectoryRosterSearch(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get(), this.ninthProvider.get(), this.tenthProvider.get(), this.eleventhProvider.get(), this.twelfthProvider.get(), this.thirteenthProvider.get(), this.fourteenthProvider.get(), this.fifteenthProvider.get(), this.sixteenthProvider.get(), this.seventeenthProvider.get());
    }
}
