/*
 * Handles a deep-link URL from another app. The URL is decoded and parsed into a
 * ThirdPartyIncomingRequest, the request is acted on, and then finishWithResult ends the hosting
 * activity, opening the success or error callback URL when one is given. Invalid, restricted,
 * panic and non-SSO logout requests are settled at once. An SSO logout waits for the first
 * transient SAML event. All other actions forward the raw URL over XMPP and wait up to 30 seconds
 * for a reply, combined with connection and voice status, which dispatchResult then routes by
 * action.
 */
package app.thirdparty

import app.chat.info.NavigationService
import app.activity.ResultState
import app.activity.AuthStateStream
import app.auth.saml.SamlSettingsHandler
import app.chat.joined.ChatManager
import app.chat.muc.MucConversationManager
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.contact.cache.ContactRepository
import app.util2.ViewUtils
import app.directory2.CallController
import app.log.Logger2
import app.roster.search3.MemberService
import app.settings.SamlConfigurationData
import app.settings.SettingsStore
import app.thirdparty.ThirdPartyAction.BROADCAST_CALL
import app.thirdparty.ThirdPartyAction.CALL
import app.thirdparty.ThirdPartyAction.CHAT
import app.thirdparty.ThirdPartyAction.INVALID
import app.thirdparty.ThirdPartyAction.LOGOUT
import app.thirdparty.ThirdPartyAction.PANIC
import app.thirdparty.ThirdPartyAction.START_GENIE
import app.thirdparty2.ThirdPartyData
import app.ui.Analytics
import app.voice.call3.PanicBroadcastReceiver
import app.voice.call3.VoiceStatus
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import xmpp.reconnect.XmppConnection
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ThirdPartyIncomingPresenter @Inject constructor(
    private val thirdPartyUrlParser: ThirdPartyUrlParser,
    private val thirdPartyRequestProcessor: ThirdPartyRequestState,
    private val mucHandler: MucConversationManager,
    private val chatHandler: ChatManager,
    private val xmppConnection: XmppConnection,
    private val connectionStatusService: ConnectionStateSource,
    private val voiceStatusService: VoiceStatusService,
    private val callOnContactClickListener: CallController,
    private val configurationRepository: SettingsStore,
    private val logoutActionService: SamlSettingsHandler,
    internal val navigationService: NavigationService,
    private val memberService: MemberService,
    private val panicBroadcastService: PanicBroadcastReceiver,
    private val contactRepository: ContactRepository,
    internal val view: ActivityFinisher,
    private val samlEventListener: AuthStateStream,
    private val samlConfigurationData: SamlConfigurationData,
    private val analytics: Analytics,
    internal val log: Logger2
) : ThirdPartyCallback {

    /**
     * Holds the forwarding and reply pipelines of one XMPP-forwarded request. It is cleared before
     * each new such request, after a reply is dispatched, and by RequestErrorHandler mode 1, which
     * cancels both pipelines at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables, so only the next SSO logout replaces this wait; chat or call
     * requests do not touch it.
     */
    internal var subscription: Disposable = Disposable.empty()

    /**
     * The whole URL is percent-decoded before parsing, while the undecoded url is kept for
     * forwarding. Any exception from decoding, parsing or the synchronous part of handling ends in
     * failure with a null callback, because no error URL is known yet.
     */
    override fun dispatch(url: String) {
        try {
            log.info(TAG, "Processing Request: $url")
            handleRequest(thirdPartyUrlParser.parseRequest(URLDecoder.decode(url, "UTF-8")), url)
        } catch (ex: Exception) {
            log.error(TAG, "Error processing request", ex)
            finishWithResult(false, null)
        }
    }

    /**
     * On failure the main screen opens first, then the callback URL if there is one. The view is
     * finished on every call, whatever the arguments.
     */
    fun finishWithResult(success: Boolean, callbackUrl: String?) {
        if (!success) navigationService.openMain()
        if (callbackUrl != null) navigationService.openUrl(callbackUrl)
        view.finish()
    }

    private fun handleRequest(request: ThirdPartyIncomingRequest, url: String) {
        if (request.action === INVALID) {
            finishWithResult(false, request.errorCallbackUrl)
        } else {
            val successUrl = request.successCallbackUrl
            val errorUrl = request.errorCallbackUrl
            // Calls, broadcasts, Genie and panic are refused in non-Syvario voice mode. CHAT and
            // LOGOUT still pass, and the check uses only the original action.
            val isNonSyvarioVoicemode = configurationRepository.hasNonSyvarioVoiceMode()
            val nonSyvarioRestrictedActions = arrayOf(CALL, BROADCAST_CALL, START_GENIE, PANIC)

            if (nonSyvarioRestrictedActions.contains(request.action) && isNonSyvarioVoicemode) {
                finishWithResult(false, errorUrl)
            } else {
                if (request.action === PANIC) {
                    panicBroadcastService.startPanicBroadcast()
                    finishWithResult(true, successUrl)
                } else if (request.action === LOGOUT) {
                    // A missing ssoLogout flag counts as a non-SSO logout.
                    val isSso = request.ssoLogout ?: false
                    logoutActionService.doneButtonPressed(isSso, false, false)
                    // With SSO and a non-empty SAML endpoint, the outcome waits for the first
                    // Transient event on the SAML stream. That event maps to true only for
                    // Transient.Waiting, and events of other kinds are skipped by the filter. Any
                    // earlier wait is disposed first, so only one is live.
                    if (isSso && this.samlConfigurationData.samlEndpoint.isNotEmpty()) {
                        subscription.dispose()
                        subscription = samlEventListener.eventSubject
                            .filter { event -> event is ResultState.Transient }
                            .map { event -> event === ResultState.Transient.Waiting }
                            .firstOrError()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(FinishAndDisposeTask(this))
                            .subscribe(LogoutCompleteConsumer(this, successUrl, errorUrl), LaunchErrorConsumer(this))
                    } else {
                        // Without SSO or an endpoint, success follows straight after
                        // doneButtonPressed.
                        finishWithResult(true, successUrl)
                    }
                } else {
                    // This cancels pipelines of an earlier request, so an old reply cannot be
                    // dispatched against this one. The forwarding filter passes every emission
                    // reporting a connection, so forwarding repeats on each such emission until
                    // disposables is cleared. A forwarding error fails through mode 0.
                    this.disposables.clear()
                    // Forwards the raw request to the server once XMPP is connected
                    disposables.add(connectionStatusService.observeState().filter(ConnectedPredicate).subscribe({ _ ->
                        this.xmppConnection.o(ThirdPartyData(url), true)
                    }, RequestErrorHandler(
                        0,
                        this,
                        errorUrl
                    )))

                    // combineLatest emits only after the reply subject, connection state and voice
                    // status have each emitted, then again on any change. The timeout sits before
                    // the filter, so it fires when no combined item arrives within 30 seconds of
                    // subscribing or of the previous item. The failure then goes through mode 1.
                    // Items seen while XMPP is disconnected are dropped.
                    disposables.add(Observable.combineLatest(
                        thirdPartyRequestProcessor.requestSubject,
                        connectionStatusService.observeState(),
                        voiceStatusService.getStatusObservable(),
                        ResultCombiner()
                    ).timeout(30L, TimeUnit.SECONDS, Schedulers.computation())
                        .filter(ResultReadyPredicate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ p ->
                            val request2 = p.first
                            val voiceStatus = p.third
                            val isCallReady = voiceStatus.isCallReady
                            val isGenieCallReady = voiceStatus.isGenieCallReady
                            // The original parsed request goes along with the reply, because CALL
                            // and BROADCAST_CALL take urgency, name, phone number and callbacks
                            // from it.
                            dispatchResult(request2, request, isCallReady, isGenieCallReady)
                            // Clearing after the first dispatched reply stops both pipelines, so
                            // only one reply is acted on.
                            this.disposables.clear()
                        }, RequestErrorHandler(
                            1,
                            this,
                            errorUrl
                        )))
                }
            }
        }
    }

    /**
     * result is the server reply and request is the original. CHAT, START_GENIE and PANIC take
     * callback URLs from result; CALL, BROADCAST_CALL and other actions take them from request.
     */
    private fun dispatchResult(
        result: ThirdPartyIncomingRequest,
        request: ThirdPartyIncomingRequest,
        isCallReady: Boolean,
        isGenieCallReady: Boolean
    ) {
        when (result.action) {
            CHAT -> {
                val successUrl = result.successCallbackUrl
                val errorUrl = result.errorCallbackUrl
                // Example: userJids ["u-7", "g-3"] with no patient holds one u- entry, so this
                // counts as a unique user. The chat opens with "u-7@" plus the service name, even
                // though a group is present. The JID is always taken from userJids[0].
                if (isUniqueUserRequest(result)) {
                    this.analytics.logEvent("ThirdPartyStartChat")
                    navigationService.openChat(toFullJid(result.userJids!![0]))
                    finishWithResult(true, successUrl)
                } else if (isSingleUser(result) && result.patient != null) {
                    startChat(toJids(result), result.patient, successUrl)
                } else {
                    val ids = arrayListOf<String>()
                    if (result.userJids != null) {
                        ids.addAll(result.userJids)
                    }
                    if (result.group != null) {
                        ids.addAll(result.group)
                    }
                    // Two or more entries across both lists, whatever their prefixes, go straight
                    // to a conversation whose subject is the patient, possibly null.
                    if (ids.size > 1) {
                        startChat(toJids(result), result.patient, successUrl)
                    } else if (isSingleGroup(result)) {
                        // A lone group is expanded to member ids, looked up by the full JID of
                        // userJids[0]. The lookup errors if no result arrives within 5 seconds,
                        // and both outcomes reach the roster consumers on the main thread.
                        memberService.searchMembersByGroup(toFullJid(result.userJids!![0]))
                            .timeout(5L, TimeUnit.SECONDS, Schedulers.io())
                            .map { members -> members.map { member -> member.id } }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RosterSuccessConsumer(this, result), RosterFailureConsumer(this, result))
                    } else if (result.unit != null) {
                        // The unit lookup follows the same 5-second, main-thread pattern with its
                        // own consumers.
                        memberService.searchMembersByUnit(result.unit!!)
                            .timeout(5L, TimeUnit.SECONDS, Schedulers.io())
                            .map { members -> members.map { member -> member.id } }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SearchSuccessConsumer(this, result), SearchFailureConsumer(this, result))
                    } else if (result.patient != null) {
                        val members: Maybe<List<RosterSearchItem>> = this.memberService.searchMembersByPatient(result.patient)
                        // Unlike the other lookups, this one has no timeout and stays on the io
                        // thread. onErrorComplete turns a failed search into an empty Maybe, and
                        // toSingle signals NoSuchElementException when it is empty. So a failure
                        // and an empty result both reach CareTeamFailureConsumer.
                        members.subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .onErrorComplete()
                            .map { items -> items.map { item -> item.id } }
                            .toSingle()
                            .subscribe(CareTeamSuccessConsumer(this, result), CareTeamFailureConsumer(this, result))
                    } else {
                        // There is no user, group, unit or patient to resolve.
                        finishWithResult(false, errorUrl)
                    }
                }
            }
            CALL -> {
                // Readiness comes from the latest voice status combined with this reply.
                if (!isCallReady) {
                    finishWithResult(false, request.errorCallbackUrl)
                } else if (isUniqueUserRequest(result) && !request.urgent) {
                    this.analytics.logEvent("ThirdPartyStartCall")
                    val userJid = toFullJid(result.userJids!![0])
                    val fullName = contactRepository.getContact(userJid).fullName
                    callOnContactClickListener.callRegular(userJid, fullName)
                    finishWithResult(true, request.successCallbackUrl)
                } else if (isUniqueUserRequest(result) && request.urgent) {
                    this.analytics.logEvent("ThirdPartyStartCall")
                    val userJid = toFullJid(result.userJids!![0])
                    val fullName = contactRepository.getContact(userJid).fullName
                    callOnContactClickListener.urgentCall(userJid, fullName, null)
                    finishWithResult(true, request.successCallbackUrl)
                } else if (isSingleGroup(result)) {
                    this.analytics.logEvent("ThirdPartyStartCall")
                    val groupJid = toFullJid(result.userJids!![0])
                    // The name falls back from the original request, to the reply, and then to the
                    // repository's name for the group JID. Urgency is ignored for group calls.
                    val name = request.name ?: result.name ?: contactRepository.getContact(groupJid).fullName
                    callOnContactClickListener.callGroup(groupJid, name, false)
                    finishWithResult(true, request.successCallbackUrl)
                } else if (request.phoneNumber == null) {
                    finishWithResult(false, request.errorCallbackUrl)
                } else {
                    this.analytics.logEvent("ThirdPartyStartCall")
                    callOnContactClickListener.callVaNumber(request.phoneNumber!!)
                    finishWithResult(true, request.successCallbackUrl)
                }
            }
            BROADCAST_CALL -> {
                if (!isCallReady) {
                    finishWithResult(false, request.errorCallbackUrl)
                } else if (isSingleGroup(result) && !request.urgent) {
                    val groupJid = toFullJid(result.userJids!![0])
                    callOnContactClickListener.callBroadcast(groupJid, request.name!!)
                    finishWithResult(true, request.successCallbackUrl)
                } else if (!isSingleGroup(result) || !request.urgent) {
                    finishWithResult(false, request.errorCallbackUrl)
                } else {
                    val groupJid = toFullJid(result.userJids!![0])
                    callOnContactClickListener.urgentBroadcast(groupJid, request.name!!)
                    finishWithResult(true, request.successCallbackUrl)
                }
            }
            START_GENIE -> {
                // Genie is gated by its own readiness flag, not isCallReady.
                if (!isGenieCallReady) {
                    finishWithResult(false, result.errorCallbackUrl)
                } else {
                    this.analytics.logEvent("ThirdPartyStartGenie")
                    navigationService.openGenie(null)
                    finishWithResult(true, result.successCallbackUrl)
                }
            }
            // This branch is reached when the reply itself carries PANIC. The broadcast starts
            // with no readiness check here.
            PANIC -> {
                val successUrl = result.successCallbackUrl
                panicBroadcastService.startPanicBroadcast()
                finishWithResult(true, successUrl)
            }
            else -> finishWithResult(false, request.errorCallbackUrl)
        }
    }

    /**
     * A unique user is a single u- entry with no patient. Requests that carry a patient take the
     * conversation path instead.
     */
    private fun isUniqueUserRequest(request: ThirdPartyIncomingRequest): Boolean {
        return this.isSingleUser(request) && request.patient == null
    }

    /**
     * Counts entries starting with "u-" across both lists, ignoring other prefixes, and requires
     * exactly one. Example: userJids ["u-1", "u-2"] counts 2, so the result is false.
     */
    private fun isSingleUser(request: ThirdPartyIncomingRequest): Boolean {
        val userCount = (if (request.userJids != null) {
            request.userJids.count { s -> s.startsWith("u-") }
        } else {
            0
        }) + (if (request.group != null) {
            request.group.count { s -> s.startsWith("u-") }
        } else {
            0
        })
        return userCount == 1
    }

    /**
     * Works like isSingleUser but counts "g-" entries. Example: group ["g-4"] with userJids
     * ["u-1"] counts 1, so the result is true.
     */
    private fun isSingleGroup(request: ThirdPartyIncomingRequest): Boolean {
        val groupCount = (if (request.userJids != null) {
            request.userJids.count { s -> s.startsWith("g-") }
        } else {
            0
        }) + (if (request.group != null) {
            request.group.count { s -> s.startsWith("g-") }
        } else {
            0
        })
        return groupCount == 1
    }

    /**
     * userJids come first, then group, each in its own order, with no de-duplication.
     */
    private fun toJids(request: ThirdPartyIncomingRequest): List<String> {
        val result = arrayListOf<String>()
        if (request.userJids != null) {
            result.addAll(request.userJids.map(::toFullJid))
        }
        if (request.group != null) {
            result.addAll(request.group.map(::toFullJid))
        }
        return result
    }

    /**
     * Appends "@" and the XMPP service name, so "u-7" becomes "u-7@" plus that name. Names that
     * already hold a domain are not checked.
     */
    private fun toFullJid(name: String): String {
        return name + "@" + xmppConnection.configuration.serviceName
    }

    /**
     * The conversation is joined or created from the member collection and subject with no
     * existing id. The id it returns is what the chat screen opens.
     */
    fun startChat(collection: Collection<String>, subject: String?, successUrl: String?) {
        this.analytics.logEvent("ThirdPartyStartChat")
        val chatId = this.mucHandler.joinOrCreateConversation(null, subject, collection).idAsString
        navigationService.openChat(chatId)
        this.finishWithResult(true, successUrl)
    }

    /**
     * Gates only on the XMPP connection; voice readiness is decided per action in dispatchResult.
     */
    internal object ResultReadyPredicate : Predicate<Triple<ThirdPartyIncomingRequest, ConnectedStatus, VoiceStatus>> {
        override fun test(t: Triple<ThirdPartyIncomingRequest, ConnectedStatus, VoiceStatus>): Boolean {
            return t.second.isXmppConnected
        }
    }

    /**
     * Gates the forwarding call on the XMPP connection alone.
     */
    internal object ConnectedPredicate : Predicate<ConnectedStatus> {
        override fun test(t: ConnectedStatus): Boolean {
            return t.isXmppConnected
        }
    }

    /**
     * Bundles the three latest values, so the filter and subscriber can read them together.
     */
    class ResultCombiner : Function3<ThirdPartyIncomingRequest, ConnectedStatus, VoiceStatus, Triple<ThirdPartyIncomingRequest, ConnectedStatus, VoiceStatus>> {
        override fun apply(
            request: ThirdPartyIncomingRequest,
            connectedStatus: ConnectedStatus,
            voiceStatus: VoiceStatus
        ): Triple<ThirdPartyIncomingRequest, ConnectedStatus, VoiceStatus> {
            return Triple(request, connectedStatus, voiceStatus)
        }
    }

    /**
     * Both modes end in failure with the given error URL. Mode 1, used by the reply pipeline, also
     * clears disposables. Mode 0, used by forwarding, leaves the reply pipeline and its timeout
     * running.
     */
    class RequestErrorHandler(private val mode: Int, private val presenter: ThirdPartyIncomingPresenter, private val url: String?) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            if (this.mode == 0) {
                this.presenter.finishWithResult(false, url)
            } else {
                this.presenter.finishWithResult(false, url)
                this.presenter.disposables.clear()
            }
        }
    }

    companion object {
        private const val TAG = "ThirdPartyIncomingPresenter"
    }
}
