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

import n1.a.c;
import r1.a.a;

/**
 * Builds a new DirectoryRosterSearch on each call. It depends on SearchResultsBuilder2 and
 * UnitRefresher, so those graphs are built again too, unless their providers cache.
 */
public final class SeventeenDependencyProvider implements c {
    public final a<RosterSearchRepository> firstProvider;
    public final a<ConversationRepository> secondProvider;
    public final a<SearchResultsBuilder2> thirdProvider;
    public final a<UnitRefresher> fourthProvider;
    public final a<VoiceStatusService> fifthProvider;
    public final a<ConnectionStateSource> sixthProvider;
    public final a<RosterHeaderBuilder> seventhProvider;
    public final a<RosterSearchSource> eighthProvider;
    public final a<SelectionState> ninthProvider;
    public final a<MessagingAvailability> tenthProvider;
    public final a<DialerStateResolver> eleventhProvider;
    public final a<PhoneNumberTransformer> twelfthProvider;
    public final a<EventDialogState> thirteenthProvider;
    public final a<FocusKeyHolder> fourteenthProvider;
    public final a<SubheaderStateStore> fifteenthProvider;
    public final a<PerformanceMonitor> sixteenthProvider;
    public final a<SettingsStore> seventeenthProvider;

    public SeventeenDependencyProvider(a<RosterSearchRepository> firstProvider, a<ConversationRepository> secondProvider, a<SearchResultsBuilder2> thirdProvider, a<UnitRefresher> fourthProvider, a<VoiceStatusService> fifthProvider, a<ConnectionStateSource> sixthProvider, a<RosterHeaderBuilder> seventhProvider, a<RosterSearchSource> eighthProvider, a<SelectionState> ninthProvider, a<MessagingAvailability> tenthProvider, a<DialerStateResolver> eleventhProvider, a<PhoneNumberTransformer> twelfthProvider, a<EventDialogState> thirteenthProvider, a<FocusKeyHolder> fourteenthProvider, a<SubheaderStateStore> fifteenthProvider, a<PerformanceMonitor> sixteenthProvider, a<SettingsStore> seventeenthProvider) {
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
        // All seventeen providers resolve left to right on every call. Arguments follow field
        // declaration order, which must match the DirectoryRosterSearch constructor. Several types
        // are distinct, so a swap fails to compile, but keep the order when adding one.
        return new DirectoryRosterSearch(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get(), this.ninthProvider.get(), this.tenthProvider.get(), this.eleventhProvider.get(), this.twelfthProvider.get(), this.thirteenthProvider.get(), this.fourteenthProvider.get(), this.fifteenthProvider.get(), this.sixteenthProvider.get(), this.seventeenthProvider.get());
    }
}
