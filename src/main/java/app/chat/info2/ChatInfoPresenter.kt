/*
 * Builds the chat info screen for one conversation, whose id comes from the fragment arguments,
 * and keeps it current. On resume it subscribes to the list's scroll state and to a combined
 * stream of conversation changes, connection state, view actions, subheader states and placement
 * support. Each combined value is switched into a new list model, which is rendered on the main
 * thread. Two flags read from the model's add-participant row, together with the scroll flag,
 * drive the loading and empty-state views through refreshView. All subscriptions live in one
 * CompositeDisposable, which is cleared on pause and again at the start of each resume.
 */
package app.chat.info2

import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.ChatInfoAddParticipantViewModel
import app.chat.info.ChatNavigator
import app.chat.info.RecyclerViewViewModel
import app.apps.ChatInfoAppsSource
import app.connectivity.CallStateMapper
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarService
import app.conversation.ConversationRepository
import app.directory.subheader.SubheaderStateStore
import app.inbox.RibbonStateStore
import app.inbox.ScrollState
import app.log.Logger2
import app.settings.SettingsStore
import app.util.UriUtils
import java.util.Collections
import app.chat.info2.Request as Result
import java.util.concurrent.TimeUnit

/**
 * Construction only stores collaborators and opens no subscription, so no work starts until
 * onResumed.
 */
class ChatInfoPresenter(
    view: ChatInfoView,
    appsService: ChatInfoAppsSource,
    conversationRepository: ConversationRepository,
    participantService: ChatInfoDependencies,
    detailService: ChatInfoSource,
    chatInfoFragmentArguments: ChatInfoFragmentArguments,
    connectedStatusService: ConnectionStateSource,
    actionService: ChatInfoDependencies2,
    configurationRepository: SettingsStore,
    navigationService: ChatNavigator,
    recyclerViewScrollPublisher: RibbonStateStore,
    subheaderRepository: SubheaderStateStore,
    snackbarService: SnackbarService,
    log: Logger2
) : Presenter {

    private val view: ChatInfoView
    val appsService: ChatInfoAppsSource
    val conversationRepository: ConversationRepository
    private val participantService: ChatInfoDependencies
    val detailService: ChatInfoSource
    private val connectedStatusService: ConnectionStateSource
    private val actionService: ChatInfoDependencies2
    val configurationRepository: SettingsStore
    private val navigationService: ChatNavigator
    private val recyclerViewScrollPublisher: RibbonStateStore
    val subheaderRepository: SubheaderStateStore
    private val snackbarService: SnackbarService
    private val log: Logger2
    /**
     * Read once from the fragment arguments, so every query and row this presenter builds targets
     * the same conversation for its whole lifetime.
     */
    private val conversationId: String
    /**
     * Holds the scroll and model observers and each add-participant lookup. clear() disposes them
     * but leaves the container reusable, which lets resume and pause alternate.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable

    // both flags are taken from the add-participant row of the latest model
    private var isAlertHandled: Boolean = false
    /**
     * Starts true so the empty state stays hidden until the first model arrives. It also becomes
     * true whenever a model has no add-participant row.
     */
    private var isInitial: Boolean
    /**
     * Set only by the scroll observer, and true just while the published state equals SCROLLING.
     */
    private var isScrolling: Boolean = false

    init {
        this.view = view
        this.appsService = appsService
        this.conversationRepository = conversationRepository
        this.participantService = participantService
        this.detailService = detailService
        this.connectedStatusService = connectedStatusService
        this.actionService = actionService
        this.configurationRepository = configurationRepository
        this.navigationService = navigationService
        this.recyclerViewScrollPublisher = recyclerViewScrollPublisher
        this.subheaderRepository = subheaderRepository
        this.snackbarService = snackbarService
        this.log = log
        this.conversationId = chatInfoFragmentArguments.conversationId
        this.disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        this.isInitial = true
    }

    /**
     * Draws the view once from the current flags before any stream has emitted, so a resumed
     * screen reflects the flags left by the last model.
     */
    override fun onResumed() {
        refreshView()

        // Guards against a second resume without a pause, which would otherwise leave duplicate
        // subscriptions running and render every model twice.
        disposables.clear()
        // LambdaObserver is both the observer and a Disposable, so adding it to disposables after
        // subscribing lets clear() cancel the scroll subscription.
        val scrollObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver(
            io.reactivex.rxjava3.functions.Consumer<ScrollState> {
                isScrolling = it == ScrollState.SCROLLING
                refreshView()
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> {
                // After an error the scroll stream has terminated, so isScrolling keeps its last
                // value until the next resume subscribes again.
                log.error("ChatInfoFragmentPresenter", "Error", it)
            },
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
        )
        // Because of distinctUntilChanged, refreshView runs only when the scroll state actually
        // changes, not on repeated equal emissions.
        recyclerViewScrollPublisher
            .observeState()
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(scrollObserver)
        disposables.add(scrollObserver)

        // a refresh is requested once right away
        val result = view
            .observeActions()
            .mergeWith(io.reactivex.rxjava3.core.Observable.just(true))

        // Each model first refreshes the loading and empty-state views from flags that doOnNext
        // has just updated. It then passes the model's loading flag to setErrorVisible and its
        // items to showParticipants.
        val modelObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver(
            io.reactivex.rxjava3.functions.Consumer<ChatInfoViewModel> {
                refreshView()

                this@ChatInfoPresenter.view.setErrorVisible(it.loading)
                this@ChatInfoPresenter.view.showParticipants(it.items)
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> {
                log.error("ChatInfoFragmentPresenter", "Error updating model", it)
            },
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
        )
        // combineLatest emits nothing until all five sources have emitted once, which is why the
        // view actions are merged with an initial true. After that, any source's emission
        // recombines with the latest values of the others. switchMap disposes the model stream of
        // the previous combination, so only the newest combination keeps producing models.
        io.reactivex.rxjava3.core.Observable.combineLatest(
            io.reactivex.rxjava3.core.Observable.fromPublisher(conversationRepository.observeConversationChanges(conversationId)),
            connectedStatusService.observeState(),
            result,
            subheaderRepository.states,
            configurationRepository.isPlacementsSupportedObservable(),
            ChatInfoStateCombiner<Any, Any, Any, Any, Any, ConversationInfo>(this)
        )
            .switchMap(ConversationStateMapper(this, conversationId))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(
                io.reactivex.rxjava3.functions.Consumer<ChatInfoViewModel> {
                    // Runs before modelObserver within the same emission, so refreshView sees
                    // flags from this model. If the items hold no add-participant row, loading is
                    // hidden and isInitial becomes true, which hides the empty state as well.
                    val addParticipant = it.items
                        .filterIsInstance(ChatInfoAddParticipantViewModel::class.java)
                        .firstOrNull()
                    isAlertHandled = addParticipant?.isEnabled ?: false
                    isInitial = addParticipant?.isLockedRoom ?: true
                })
            .subscribe(modelObserver)
        disposables.add(modelObserver)
    }

    /**
     * When isAlert is true, one of three add-participant screens opens. Otherwise the current
     * connection status is shown.
     */
    override fun onAddParticipantClicked(isAlert: Boolean) {
        disposables.add(
            conversationRepository.observeConversation(conversationId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.rxjava3.functions.Consumer<Conversation> {
                    override fun accept(conversation: Conversation) {
                        if (isAlert) {
                            // With neither a patient nor a place uid, the dialog opens if the
                            // conversation has an alert and the simple screen opens if it does
                            // not. A patient or a place uid always leads to the event screen.
                            if (!conversation.hasPatient() &&
                                conversation.getPlaceUid() == null) {
                                if (conversation.hasAlert()) {
                                    navigationService.showAddParticipantDialog()
                                } else {
                                    navigationService.showAddParticipantSimple()
                                }
                            } else {
                                navigationService.showAddParticipantWithEvent()
                            }
                        } else {
                            // firstElement takes only the first distinct connection state, so one
                            // status is shown for each conversation value received. If the source
                            // completes without a value, nothing is shown.
                            snackbarService
                                .observeConnectionState()
                                .distinctUntilChanged()
                                .firstElement()
                                .map(CallStateMapper(snackbarService, conversation))
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(
                                    io.reactivex.rxjava3.functions.Consumer { view.showStatus(it) },
                                    io.reactivex.rxjava3.functions.Consumer { log.error("ChatInfoFragmentPresenter", "Error showing the connection state", it) },
                                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                                )
                        }
                    }
                },
                object : io.reactivex.rxjava3.functions.Consumer<Throwable> {
                    override fun accept(it: Throwable) {
                        // Lookup errors are only logged, and the view is left unchanged with no
                        // navigation.
                        log.error("ChatInfoFragmentPresenter", "Error adding participant", it)
                    }
                },
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    /**
     * Builds the action rows from three streams: the add-participant row, the conversation actions
     * and the alert actions. combineLatest needs one value from each, and s1 emits only once, so
     * the combined list is rebuilt whenever s2 or s3 emits.
     */
    fun createRows(
        hasAlert: Boolean,
        conversationId: String,
        massAlert: Boolean,
        isExpired: Boolean,
        roleOfUser: Conversation.Role,
        affiliation: Conversation.Affiliation,
        messages: List<Message2>?,
        isMCR: Boolean,
        connected: Boolean,
        showPatientDetails: Boolean,
        hasDelayedResponses: Boolean,
        isMultiAcceptAlert: Boolean,
        isCoverageRequest: Boolean,
        isMembersOnly: Boolean,
        isLockedRoom: Boolean,
        isActionsSubheaderOpen: Boolean,
        isPlacementSupported: Boolean
    ): io.reactivex.rxjava3.core.Observable<Result<List<RecyclerViewViewModel>>> {

        // the add-participant row, the conversation actions and the alert actions are combined into one list
        val s1: io.reactivex.rxjava3.core.Observable<Result<List<RecyclerViewViewModel>>> = if (isCoverageRequest) {
            // A coverage request contributes no add-participant row at all.
            io.reactivex.rxjava3.core.Observable.just(Result.Success(Collections.emptyList<RecyclerViewViewModel>()))
        } else {
            // Every condition must hold. A non-expired conversation where the user has voice, with
            // no mass alert, an active connection and no members-only restriction, yields true.
            // Flipping any one of these, such as connected to false, yields a disabled row rather
            // than no row.
            val canAddParticipant = !isExpired &&
                    roleOfUser.hasVoice() &&
                    !massAlert &&
                    connected &&
                    !isMembersOnly
            io.reactivex.rxjava3.core.Observable.just(
                Result.Success(
                    listOf<RecyclerViewViewModel>(
                        ChatInfoAddParticipantViewModel(canAddParticipant, isLockedRoom)
                    )
                )
            )
        }

        // Conversation actions are built only when the conversation has an alert, is a mass alert
        // or supports placements. Otherwise an empty success gives combineLatest its required
        // value.
        val s2: io.reactivex.rxjava3.core.Observable<Result<List<RecyclerViewViewModel>>> =
            if (!hasAlert && !massAlert && !isPlacementSupported) {
                io.reactivex.rxjava3.core.Observable.just(Result.Success(emptyList<RecyclerViewViewModel>()))
            } else {
                val conversationActionService = actionService.conversationActionService
                conversationActionService.connectionStatusService
                    .observeState()
                    .map(ConnectivityValueMapper)
                    .map(
                        ConversationActionsMapper(
                            conversationActionService,
                            isExpired,
                            roleOfUser,
                            conversationId,
                            messages,
                            isMCR,
                            hasDelayedResponses,
                            isCoverageRequest,
                            isPlacementSupported
                        )
                    )
                    .compose(RequestTransformer())
            }

        // Alert actions need an alert that is not MCR, mass or multi-accept. For example, hasAlert
        // true with isMultiAcceptAlert true gives an empty list.
        val s3: io.reactivex.rxjava3.core.Observable<Result<List<RecyclerViewViewModel>>> =
            if (hasAlert && !isMCR && !massAlert && !isMultiAcceptAlert) {
                val alertActionService = actionService.alertActionService
                alertActionService.connectionStatusService
                    .observeState()
                    .map(StateValueMapper)
                    .map(
                        AlertActionsMapper(
                            alertActionService,
                            isExpired,
                            conversationId,
                            roleOfUser,
                            affiliation,
                            showPatientDetails,
                            hasDelayedResponses,
                            messages,
                            isCoverageRequest
                        )
                    )
                    .compose(RequestTransformer())
            } else {
                io.reactivex.rxjava3.core.Observable.just(Result.Success(emptyList<RecyclerViewViewModel>()))
            }

        // distinctUntilChanged drops a rebuilt Result that equals the previous one, so a
        // connection emission that changes no row pushes no new list downstream.
        return io.reactivex.rxjava3.core.Observable.combineLatest(s1, s2, s3, ActionRowsCombiner(actionService, isActionsSubheaderOpen))
            .compose(RequestTransformer())
            .distinctUntilChanged()
            .map(ChatInfoActionsMapper<Result<List<RecyclerViewViewModel>>, Result<List<RecyclerViewViewModel>>>(actionService, isActionsSubheaderOpen))
    }

    /**
     * Alert info rows are watched only when the patient jid is null or empty, or the conversation
     * has an alert. A set patient jid with no alert gets a single empty success.
     */
    fun getAlertInfoRows(
        conversationId: String,
        patientJid: String?,
        hasAlert: Boolean,
        isMCR: Boolean
    ): io.reactivex.rxjava3.core.Observable<out Result<*>> {
        return when {
            patientJid.isNullOrEmpty() || hasAlert -> {
                val oRoot = detailService
                // Merging in one extra value makes the chain query right away instead of waiting
                // for the first conversation change.
                val obs1 = oRoot
                    .alertInfoQuery
                    .watchConversation(conversationId)
                    .mergeWith(io.reactivex.rxjava3.core.Flowable.just(UriUtils.anyUri))
                // Coalesces bursts on the computation scheduler. For example, three changes within
                // 100 ms yield one query, made 100 ms after the last change.
                val oAssignedToGrid =
                    obs1.debounce(100L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                // switchMap abandons a query still in flight when a newer value arrives, so only
                // the latest state is mapped into rows.
                val o2 =
                    oAssignedToGrid
                        .switchMap(
                            ConversationUriMapper<Any, Any>(
                            oRoot,
                            conversationId
                                ))
                        .map(
                            ParticipantListMapper<Any, Any>(
                                oRoot,
                                isMCR
                            ))
                        .compose(RequestTransformer())
                        .map(
                            ParticipantFallbackMapper<Any, Any>(
                                oRoot, isMCR
                                ))
                // Keeps only the newest result if the consumer lags, then converts the Flowable
                // into the Observable type this method returns.
                o2.onBackpressureLatest().toObservable()
            }
            else -> {
                emptyRows()
            }
        }
    }

    /**
     * Emits one success holding an empty list, then completes.
     */
    fun emptyRows(): io.reactivex.rxjava3.core.Observable<Result<List<RecyclerViewViewModel>>> {
        val oBlockRoom = io.reactivex.rxjava3.core.Observable.just<Result<List<RecyclerViewViewModel>>>(Result.Success(emptyList<RecyclerViewViewModel>()))
        return oBlockRoom
    }

    fun createRosterItems(
        conversationId: String,
        patientJid: String?,
        hasAlert: Boolean,
        isMCR: Boolean,
        role: Conversation.Role?,
        isLockedRoom: Boolean,
        isPlacementSupported: Boolean
    ): io.reactivex.rxjava3.core.Observable<out Result<*>> {
        // True for a SPY role or for any MCR conversation. A null role is not SPY, so in that case
        // isMCR alone decides.
        val isModeratorOrSpy = role == Conversation.Role.SPY || isMCR
        val rosterItemsCandyRow = participantService.observeContactsCount(
            conversationId, patientJid, hasAlert, isModeratorOrSpy, isLockedRoom, isPlacementSupported
        )

        return rosterItemsCandyRow
            .compose(RequestTransformer())
            .map(ParticipantErrorMapper<Any, Any>(participantService, isLockedRoom, isModeratorOrSpy))
    }

    /**
     * Loading follows isAlertHandled directly. The empty state needs both a model that cleared
     * isInitial and a list at rest; for example, isInitial false with isScrolling true hides it
     * until scrolling stops.
     */
    fun refreshView() {
        view.setLoadingVisible(isAlertHandled)
        // hidden while the list is scrolling
        view.setEmptyStateVisible(!isInitial && !isScrolling)
    }

    /**
     * Disposes every subscription so no model or scroll update reaches the view while paused.
     * onResumed rebuilds them.
     */
    override fun onPaused() {
        disposables.clear()
    }

    /**
     * Its fields mirror the parameters of createRows and getAlertInfoRows. As a data class, its
     * equality covers every property, and connected is its only var, so changing it later also
     * changes equality.
     */
    data class ConversationInfo(
        val hasAlert: Boolean,
        val patientJid: String?,
        val massAlert: Boolean,
        val isExpired: Boolean,
        val roleOfUser: Conversation.Role,
        val affiliation: Conversation.Affiliation,
        val messages: List<Message2>?,
        val isMCR: Boolean,
        var connected: Boolean,
        val showPatientDetails: Boolean,
        val hasDelayedResponses: Boolean,
        val isMultiAcceptAlert: Boolean,
        val isAlertHandled: Boolean,
        val isCoverageRequest: Boolean,
        val isMembersOnly: Boolean,
        val isLockedRoom: Boolean,
        val conversation: Conversation,
        val isDetailsSubheaderOpen: Boolean,
        val isAppsSubheaderOpen: Boolean,
        val isParticipantsSubheaderOpen: Boolean,
        val isActionsSubheaderOpen: Boolean,
        val isPastParticipantSubheaderOpen: Boolean,
        val isPlacementSupported: Boolean
    )
}
