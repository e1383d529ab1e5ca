/*
 * Shows a list of conversations and rebuilds it whenever any of fourteen input streams emits.
 * onAttach reads an InboxType from the arguments and injects the dependencies, and onViewCreated
 * wires the list, its layout manager and its scroll listener. onResume registers the presenter
 * with its event bus and starts one combined Rx subscription, which picks a query by inbox type,
 * maps each result to an InboxViewModel and renders it on the main thread. onPause disposes that
 * subscription, unregisters the presenter and clears its items. When the layout manager calls
 * onSwipePastLimit, a subject emits true, and that value becomes the search flag of every later
 * rendered state.
 */
package app.inbox

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.DialerParams
import app.directory3.DirectorySelection
import b.a.a.d.devicesettings.DeviceSettingsHolder
import b.a.a.d.devicesettings.FilterParams
import b.a.a.d.devicesettings.FilterParamsCombiner
import app.ui.recentduration.RecentDurationType
import app.ui.recentduration.RecentDurationSettings
import app.inbox.filter.list.FilterInfoDependencies
import app.inbox.filter.list.FilterInfoCombiner
import app.chat.multiselect.MultiSelectEvent2
import app.chat.multiselect.MultiSelectEventBus
import app.conversation.list.DisplayFilterCombiner
import app.conversation.list.ConversationFilter
import app.conversation.list.ConversationTypeFilter
import app.conversation.list.ConversationListFilter
import app.inbox.action.ConversationSelector
import app.log.Logger2
import app.voice.call3.VoiceStatus
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.chat.info.FragmentModule
import app.chat.info.HeaderListAdapter
import app.roster.search.AvatarLoader
import app.roster.search.RosterScrollListener
import app.callstatus.BaseFragment
import app.ui.common.SpacingItemDecoration
import app.directory.subheader.SubheaderStateStore
import app.directory.subheader.SubheaderId
import app.phone.transform.model.TransformPair
import app.ui.inbox.InboxModule
import com.syvario.uc.R
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.widget.ListLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.conversation_list.*

class InboxFragment : BaseFragment(), TextCallback, ListLayoutManager.SwipeListener {

    // Every injected field stays null until the inject call in onAttach runs. onResume returns
    // early if viewModel is still null, and the later !! reads assume that injection has happened.
    @Inject
    @JvmField
    var listPresenter: AvatarLoader? = null
    @Inject
    @JvmField
    var adapter: HeaderListAdapter? = null
    @Inject
    @JvmField
    internal var viewModel: InboxPresenter? = null
    @Inject
    @JvmField
    var logger: Logger2? = null
    @Inject
    @JvmField
    var configRepository: SettingsStore? = null
    @Inject
    @JvmField
    internal var durationRepository: RecentDurationSettings? = null
    @Inject
    @JvmField
    var selectionStore: MultiSelectEventBus? = null
    @Inject
    @JvmField
    var filterStore: DirectorySelection? = null
    @Inject
    @JvmField
    var selectedDurationStore: ConversationSelector? = null
    @Inject
    @JvmField
    var searchStore: VoiceStatusService? = null
    @Inject
    @JvmField
    var filterRepository: FilterInfoDependencies? = null
    @Inject
    @JvmField
    var settingsRepository: ConnectionStateSource? = null
    @Inject
    @JvmField
    var scrollHelper: RibbonStateStore? = null
    @Inject
    @JvmField
    var readStatusStore: SubheaderStateStore? = null
    @Inject
    @JvmField
    var featureFlags: MessagingAvailability? = null
    @Inject
    @JvmField
    internal var profileRepository: DeviceSettingsHolder? = null
    @Inject
    @JvmField
    var userRepository: DialerStateResolver? = null
    @Inject
    @JvmField
    var dialerStore: PhoneNumberTransformer? = null

    // Written by the combiner on each emission and read by the subscriber, which refreshes the
    // contextual action bar only while it is true.
    var multiSelectEnabled: Boolean = false

    // Starts as an already disposed Disposable, so onPause and onResume can call dispose before
    // any real subscription exists.
    private var subscriptions: Disposable = Disposable.disposed()
    // Replaced in onAttach by the argument's type and copied into the presenter on every resume.
    private var inboxType: InboxType = InboxType.NORMAL
    // combineLatest emits nothing until every source has emitted at least once, so this subject
    // needs a value before the inbox can render. onResume supplies that value.
    private var showSearchSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()

    override fun onSwipePastLimit() {
        // The combined stream re-emits with showSearch = true, and the flag stays true until the
        // next onResume pushes false.
        showSearchSubject.onNext(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there is no "args" parcelable, NORMAL arguments are used, so a fragment built without
        // newInstance is still injected.
        val args = arguments?.getParcelable<InboxFragmentArguments>("args") ?: InboxFragmentArguments(InboxType.NORMAL)
        inboxType = args.type
        initializeOrFinish {
            // Injection happens here, before onResume reads any field. InboxModule receives the
            // same args object that set inboxType.
            it.inboxComponent(FragmentModule(this), InboxModule(args, this)).inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.conversation_list, container, false)
    }

    override fun onPause() {
        super.onPause()
        // The combined stream is stopped first, so no state is rendered after the fragment pauses.
        // After that, listPresenter's pending requests are cancelled.
        subscriptions.dispose()
        listPresenter?.cancelRequests()
        viewModel?.let { presenter ->
            presenter.eventBusRegistrar?.run()
            // The presenter's own subscription is disposed only if it is still live.
            if (!presenter.subscription.isDisposed()) {
                presenter.subscription.dispose()
            }
        }
        // The presenter starts the next resume with an empty item list.
        viewModel?.let { presenter ->
            presenter.items = emptyList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without injection there is nothing to subscribe to, and returning here keeps the !!
        // reads below from throwing.
        if (viewModel == null) {
            return
        }
        // Pushing false resets the search flag and gives combineLatest the first value it needs
        // from this subject.
        showSearchSubject.onNext(false)
        listPresenter?.cancelRequests()
        // The same handler logs errors for both doOnError and the subscriber's error callback.
        val onError = { throwable: Throwable ->
            logger!!.warn("InboxFragment", "Failed to get list of conversations. Retrying.", throwable)
        }
        viewModel?.let { presenter ->
            presenter.eventBusRegistrar?.run()
            presenter.eventBusWrapper.register(presenter)
            // Stores the undo action, which onPause or the next onResume runs.
            presenter.eventBusRegistrar = app.event.EventAction { presenter.eventBusWrapper.unregister(presenter) }
            presenter.inboxType = inboxType
        }
        // Drops the previous combined stream before a new one replaces it.
        subscriptions.dispose()

        val profileSettings = profileRepository!!
        // FilterParamsCombiner merges five configuration flags into one FilterParams. Its
        // isFilterEnabled flag and its four filter flags choose and parameterise the query below.
        val filterParamsSource = Observable.combineLatest(
            profileSettings.configurationRepository.filterIsEnabledObservable(),
            profileSettings.configurationRepository.filterUnacceptedAlertObservable(),
            profileSettings.configurationRepository.filterUnreadByOthersObservable(),
            profileSettings.configurationRepository.filterUnreadMessagesObservable(),
            profileSettings.configurationRepository.filterReadEnabledObservable(),
            FilterParamsCombiner())
        val filterSettings = filterRepository!!
        // Four filter flags are merged into a String, which is passed to the view-model mapper as
        // filterType.
        val filterTypeSource = Observable.combineLatest(
            filterSettings.configurationRepository.filterUnacceptedAlertObservable(),
            filterSettings.configurationRepository.filterUnreadByOthersObservable(),
            filterSettings.configurationRepository.filterUnreadMessagesObservable(),
            filterSettings.configurationRepository.filterReadEnabledObservable(),
            FilterInfoCombiner<Boolean, Boolean, Boolean, Boolean, String>(filterSettings))
        val recentDurationSource = durationRepository!!.configurationRepository.recentDurationObservable()
        val multiSelectSource = configRepository!!.multiSelectIsEnabledObservable()
        val multiSelectEventSource = selectionStore!!.events
        val directorySelectionSource = filterStore!!.selections()
        val selectedConversationSource = selectedDurationStore!!.selectionSubject
        val voiceStatusSource = searchStore!!.getStatusObservable()
        val connectionStateSource = settingsRepository!!.observeState()
        val subheaderStateSource = readStatusStore!!.states
        val messagingAvailableSource = featureFlags!!.observeMessagingAvailable()
        val dialerEnabledSource = userRepository!!.observeDialerAvailable()
        val dialerNumbersSource = dialerStore!!.observePairs()
        // Values arrive in the order of this list, so reordering the list breaks the index casts
        // below. Every source, read or not, triggers a fresh combine when it emits. switchMap
        // drops the previous inner query whenever a new one arrives, and retryWhen resubscribes
        // the whole chain after an error.
        subscriptions = Observable.combineLatest(
            listOf(filterParamsSource, filterTypeSource, recentDurationSource, multiSelectSource,
                multiSelectEventSource, directorySelectionSource, selectedConversationSource, voiceStatusSource,
                showSearchSubject, connectionStateSource, subheaderStateSource, messagingAvailableSource,
                dialerEnabledSource, dialerNumbersSource),
            Function<Array<Any>, Observable<*>?> { values ->
                val filterParams = values[0] as FilterParams
                val filterType = values[1] as String
                val recentDuration = values[2] as RecentDurationType
                val isMultiSelectEnabled = values[3] as Boolean
                val multiSelectEvent = values[4] as MultiSelectEvent2
                val voiceStatus = values[7] as VoiceStatus
                val showSearch = values[8] as Boolean
                val connectionState = values[9] as ConnectedStatus
                val isMessagingAvailable = values[11] as Boolean
                val isDialerEnabled = values[12] as Boolean
                // The cast is unchecked, so the element types are verified only when the pairs are
                // used.
                @Suppress("UNCHECKED_CAST") val numbers = values[13] as List<TransformPair>
                // Stored so that the subscriber on the main thread knows whether to refresh the
                // selection UI.
                multiSelectEnabled = isMultiSelectEnabled
                // Combines the enabled flag, the dialer number read at this moment and the
                // transform pairs.
                val dialerParams = DialerParams(isDialerEnabled, userRepository!!.getDialerPhoneNumber(), numbers)
                val presenter = viewModel
                if (presenter != null) {
                    val action = multiSelectEvent.action
                    val isVoiceActive = voiceStatus.isVOIPAvailable
                    val isCompactMode = configRepository!!.isPatientAccessFull()
                    val isConnected = connectionState.isXmppConnected
                    // Expansion is read synchronously from the store, and subheaderStateSource
                    // only triggers the recombine.
                    val showNew = readStatusStore!!.isExpanded(SubheaderId.NEW)
                    val showRead = readStatusStore!!.isExpanded(SubheaderId.READ)
                    // Inbox types 0 and 3 share the default query.
                    val query = when (presenter.arguments.type.ordinal) {
                        // Ordinal 1 passes the synchronised query output through
                        // ConversationTypeFilter.
                        1 -> {
                            val queries = presenter.filteredInboxQuery
                            queries.queryAndSyncSelection(isMultiSelectEnabled, action)
                                .map(ConversationTypeFilter(queries, isMultiSelectEnabled, action))
                        }
                        // Ordinal 2 uses the same query but filters it with
                        // ConversationListFilter.
                        2 -> {
                            val queries = presenter.filteredInboxQuery
                            queries.queryAndSyncSelection(isMultiSelectEnabled, action)
                                .map(ConversationListFilter(queries, isMultiSelectEnabled, action))
                        }
                        // With filtering on, the query is combined with the duration subject and
                        // then filtered by the four flags.
                        0, 3 -> if (filterParams.isFilterEnabled) {
                            val unacceptedAlert = filterParams.filterUnacceptedAlert
                            val unreadByOthers = filterParams.filterUnreadByOthers
                            val unreadMessages = filterParams.filterUnreadMessages
                            val readEnabled = filterParams.filterReadEnabled
                            val queries = presenter.filteredInboxQuery
                            // Example: ordinal 3 gives 30 minutes to ConversationFilter, and
                            // ordinal 5 gives 120. Ordinals above 5 throw.
                            val durationMinutes = when (recentDuration.ordinal) {
                                0 -> 5
                                1 -> 10
                                2 -> 15
                                3 -> 30
                                4 -> 60
                                5 -> 120
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Emits only after both the query and durationSubject have produced a
                            // value, then keeps emitting on each change of either one. The work is
                            // subscribed on the io scheduler.
                            Observable.combineLatest(
                                queries.queryAndSyncSelection(isMultiSelectEnabled, action),
                                queries.recentDurationManager.durationSubject,
                                DisplayFilterCombiner(queries, readEnabled))
                                .subscribeOn(Schedulers.io())
                                .map(ConversationFilter(queries, unacceptedAlert, unreadMessages, unreadByOthers,
                                    readEnabled, durationMinutes))
                        } else {
                            // With filtering off, the raw query output goes straight to the
                            // mapper.
                            presenter.filteredInboxQuery.queryAndSyncSelection(isMultiSelectEnabled, action)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Each query emission becomes an InboxViewModel built with the flags captured
                    // in this combine.
                    query.map(InboxViewModelMapper(presenter, filterParams, isMultiSelectEnabled, filterType,
                        isVoiceActive, isCompactMode, showSearch, isConnected, showNew, showRead,
                        isMessagingAvailable, dialerParams))
                } else {
                    null
                }
            },
            io.reactivex.rxjava3.core.Flowable.bufferSize())
            .switchMap(ObservableCaster)
            .doOnError(onError)
            .retryWhen(ConversationStreamMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The subscriber receives the mapped InboxViewModel, so this cast matches the
                // mapper's output.
                val state = it as InboxViewModel
                // In multi-select mode the title shows the count of unique selected items, and the
                // leave item and the menu items are updated.
                if (multiSelectEnabled) {
                    viewModel?.let { presenter ->
                        presenter.multiSelectCab.setTitle(
                            presenter.resources.getSelectedCountLabel(presenter.multiSelectItemList.countUniqueItems()))
                        presenter.multiSelectCab.updateLeaveItem()
                        presenter.multiSelectCab.updateMenuItems()
                    }
                }
                // Sets the empty-list text, then replaces all adapter items with the new list.
                no_conversation_text.setText(state.empty)
                adapter?.setItems(state.listItemModel)
            }, onError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the keyboard hidden while the conversation list is shown
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The adapter was injected in onAttach, so it already exists when the view is created.
        conversation_list.adapter = adapter
        val manager = ListLayoutManager(context)
        // The fragment receives onSwipePastLimit, which drives the search flag.
        manager.swipeListener = this
        conversation_list.layoutManager = manager
        context?.let {
            conversation_list.addItemDecoration(SpacingItemDecoration(it))
        }
        // The scroll listener is given both listPresenter and scrollHelper.
        conversation_list.addOnScrollListener(RosterScrollListener(listPresenter, scrollHelper))
    }

    override fun showText(conversationId: String) {
        // requireContext throws if the fragment is detached, so the chat opens only while
        // attached.
        val intent = ChatActivity.createIntent(requireContext(), conversationId)
        activity?.startActivity(intent)
    }

    // switchMap needs a function that returns an Observable, but the combiner is typed
    // Observable<*>?. This unchecked cast restores the type switchMap expects.
    object ObservableCaster : Function<Any?, Observable<Any>> {
        override fun apply(value: Any?): Observable<Any> {
            @Suppress("UNCHECKED_CAST")
            return value as Observable<Any>
        }
    }

    // Turns the error stream into the signal that resubscribes the conversation stream.
    object ConversationStreamMapper : Function<Observable<Throwable>, Observable<Any>> {
        override fun apply(observable: Observable<Throwable>): Observable<Any> {
            // Each error is mapped by RetryDelayFunction to an observable. Under retryWhen, each
            // item that observable emits resubscribes the stream, and its completion or error ends
            // it. Concurrency is unbounded and errors are not delayed.
            return observable.flatMap({ RetryDelayFunction.apply(it) as Observable<*> }, false, Int.MAX_VALUE)
        }
    }

    companion object {
        /**
         * The arguments are stored under the "args" key that onAttach reads.
         */
        fun newInstance(inboxType: InboxType): InboxFragment {
            val inboxFragment = InboxFragment()
            val args = Bundle()
            args.putParcelable("args", InboxFragmentArguments(inboxType))
            inboxFragment.setArguments(args)
            return inboxFragment
        }
    }
}
