package app.sessiontimeout

import app.fingerprint.BiometricAuthentication
import app.auth.fingerprint.BiometricResult
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.core.connection.ConnectionState
import app.contact.cache.LocalContactService
import app.conversation.ConversationRepository
import app.alert.service.AlertDialogService
import app.util2.ViewUtils
import app.factories.ReauthenticationDependencies
import app.factories.ReauthenticationRequestCallable
import app.factories.ReauthenticationResponseMapper
import app.feature.logout.LogoutActionService
import app.log.Logger2
import app.pin.expiry.PinStatus
import app.settings.SettingsStore
import app.ui.Analytics
import com.syvario.uc.R
import q1.a.h.f.e.e.n0
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Drives the session timeout lock screen. A biometric success or an accepted password unlocks it;
 * logging out ends the session. Every subscription made while the screen is shown is collected in
 * disposables.
 */
class SessionTimeoutPresenter(
        view: SessionTimeoutView,
        configurationRepository: SettingsStore,
        reauthenticationService: ReauthenticationDependencies,
        sessionTimeoutHandler: SessionTimeoutHandler,
        conversationRepository: ConversationRepository,
        sessionTimeoutResources: ResourcesHolder,
        connectionStatusService: ConnectionStateSource,
        alertDialogService: AlertDialogService,
        biometricAuthentication: BiometricAuthentication,
        localContactService: LocalContactService,
        logoutActionService: LogoutActionService,
        log: Logger2,
        analytics: Analytics
) : SessionTimeoutContract {
    override fun onLogoutClicked() {
        logout()
    }

    override fun onAuthenticated() {
        unlock()
    }

    override fun startSessionTimeout(): io.reactivex.rxjava3.disposables.Disposable {
        // Drops subscriptions left from an earlier showing, so calling this again does not stack
        // duplicate observers.
        disposables.d()
        view.resetPin()
        view.toggleKeyboard(true)
        val contact = localContactService.getCurrentContact()
        // An unformatted name falls back to an empty string so the label still renders.
        val fullName = ViewUtils.appendWord(contact.fullName, contact.postNominal) ?: ""
        view.setUserName(sessionTimeoutResources.resources.getString(R.string.session_timeout_device_user_name,
                fullName))
        // Without biometric support no subscription is made, and only the PIN or password path can
        // unlock.
        if (biometricAuthentication.canAuthenticate()) {
            // results are mapped to a flag, only true values reach the observer
            val biometricResults: io.reactivex.rxjava3.core.ObservableSource<BiometricResult> = biometricAuthentication.observeAuthentication()
                    .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .V(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
            val biometricObserver = q1.a.h.f.d.k<Boolean>(io.reactivex.rxjava3.functions.Consumer<Boolean> {
                analytics.logEvent("TouchIDAuthentication")
                unlock()
            }, io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) },
                    q1.a.h.f.b.a.c, q1.a.h.f.b.a.d)
            // Each observer is wrapped from the outside in, and every failure while subscribing is
            // rethrown as a NullPointerException with the real error kept as its cause.
            Objects.requireNonNull(biometricObserver, "observer is null")
            try {
                // The identity predicate lets only true values through to unlock.
                val successObserver = q1.a.h.f.e.e.t.a<Boolean>(biometricObserver, io.reactivex.rxjava3.functions.Predicate<Boolean> { it })
                Objects.requireNonNull(successObserver, "observer is null")
                try {
                    // Every biometric result maps to false, so with this chain the success
                    // callback is never reached through this subscription.
                    biometricResults.e(n0.a<BiometricResult, Boolean>(successObserver,
                            io.reactivex.rxjava3.functions.Function<BiometricResult, Boolean> { false }))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    ViewUtils.rethrowIfFatal(e)
                    q1.a.h.k.a.P(e)
                    val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                    npe.initCause(e)
                    throw npe
                }
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                ViewUtils.rethrowIfFatal(e)
                q1.a.h.k.a.P(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
            // Adding the observer to disposables ties its lifetime to the one returned by this
            // method.
            disposables.c(biometricObserver)
        }

        // while the password prompt may still be offered, switch to it unless PIN authentication requires the PIN
        val pinStatuses: io.reactivex.rxjava3.core.ObservableSource<b.f.a.e<PinStatus>> = configurationRepository.pinStatusObservable()
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .V(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
        // Read at the time of each emission, so once showPasswordPrompt clears the flag, later PIN
        // status changes are ignored.
        val canPromptFilter = io.reactivex.rxjava3.functions.Predicate<b.f.a.e<PinStatus>> { canPromptPassword }
        // An absent status counts as UNKNOWN and therefore passes the next filter.
        val pinStatusMapper = io.reactivex.rxjava3.functions.Function<b.f.a.e<PinStatus>, PinStatus> { it.f(PinStatus.UNKNOWN) }
        // Passes unless PIN authentication is enabled and the status is YES; an absent enabled
        // setting counts as disabled.
        val pinStatusFilter = io.reactivex.rxjava3.functions.Predicate<PinStatus> { pinStatus ->
            !(configurationRepository.isPinAuthenticationEnabled()
                    .f(false) as Boolean) || pinStatus != PinStatus.YES
        }
        val pinStatusObserver = q1.a.h.f.d.k<PinStatus>(io.reactivex.rxjava3.functions.Consumer<PinStatus> { showPasswordPrompt() },
                io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) },
                q1.a.h.f.b.a.c, q1.a.h.f.b.a.d)
        Objects.requireNonNull(pinStatusObserver, "observer is null")
        try {
            val filteredObserver = q1.a.h.f.e.e.t.a<PinStatus>(pinStatusObserver, pinStatusFilter)
            Objects.requireNonNull(filteredObserver, "observer is null")
            try {
                val mappedObserver = n0.a<b.f.a.e<PinStatus>, PinStatus>(filteredObserver, pinStatusMapper)
                Objects.requireNonNull(mappedObserver, "observer is null")
                try {
                    // The order of wrapping gives the runtime order: the flag check first, then
                    // the mapping, then the status check.
                    pinStatuses.e(q1.a.h.f.e.e.t.a<b.f.a.e<PinStatus>>(mappedObserver, canPromptFilter))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    ViewUtils.rethrowIfFatal(e)
                    q1.a.h.k.a.P(e)
                    val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                    npe.initCause(e)
                    throw npe
                }
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                ViewUtils.rethrowIfFatal(e)
                q1.a.h.k.a.P(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ViewUtils.rethrowIfFatal(e)
            q1.a.h.k.a.P(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        disposables.c(pinStatusObserver)

        // track whether the XMPP connection is up
        val connectionStates: io.reactivex.rxjava3.core.ObservableSource<ConnectedStatus> = connectionStatusService.observeState()
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .V(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
        val statusMapper = io.reactivex.rxjava3.functions.Function<ConnectedStatus, ConnectionState> { it.xmppConnectionStatus }
        val connectedMapper = io.reactivex.rxjava3.functions.Function<ConnectionState, Boolean> { it == ConnectionState.CONNECTED }
        // Drives the submit button and the offline warning. Any state other than CONNECTED counts
        // as offline.
        val connectionObserver = q1.a.h.f.d.k<Boolean>(io.reactivex.rxjava3.functions.Consumer<Boolean> {
            connected = it
            updateSubmitButton()
            view.setOfflineWarningVisible(!connected)
        }, io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) },
                q1.a.h.f.b.a.c, q1.a.h.f.b.a.d)
        Objects.requireNonNull(connectionObserver, "observer is null")
        try {
            val connectedObserver = n0.a<ConnectionState, Boolean>(connectionObserver, connectedMapper)
            Objects.requireNonNull(connectedObserver, "observer is null")
            try {
                connectionStates.e(n0.a<ConnectedStatus, ConnectionState>(connectedObserver, statusMapper))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                ViewUtils.rethrowIfFatal(e)
                q1.a.h.k.a.P(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ViewUtils.rethrowIfFatal(e)
            q1.a.h.k.a.P(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        disposables.c(connectionObserver)
        // Returns the shared container, so the caller disposing it cancels all three streams.
        return disposables
    }

    override fun onPasswordTextChanged() {
        updateSubmitButton()
    }

    /**
     * The secondary button first switches to the password prompt. After that the flag is false and
     * the same button logs out.
     */
    override fun onSecondaryActionClicked() {
        if (canPromptPassword) {
            showPasswordPrompt()
        } else {
            logout()
        }
    }

    override fun onSubmitPassword() {
        // Disabled at once so a second tap cannot send a second request while this one is pending.
        view.setSubmitEnabled(false)
        val password = view.getPassword()
        reauthInProgress = true
        val passwordBytes = password.toByteArray()
        val connection: y1.c.a.t0 = reauthenticationService.connection
        // The request waits at most 10 seconds for a response.
        val response = connection.G(ReauthenticationRequestCallable(reauthenticationService, passwordBytes, canPromptPassword),
                org.jivesoftware.smack.packet.Packet::class.java, 10, TimeUnit.SECONDS)
        disposables.c(response.q(ReauthenticationResponseMapper.INSTANCE)
                .w(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .r(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
                .k(ReauthStartConsumer(this))
                .m(ReauthResultFunction.INSTANCE)
                .k(ReauthResultConsumer.INSTANCE)
                .o(ReauthSuccessConsumer(this), ReauthErrorConsumer(this), q1.a.h.f.b.a.c))
    }

    fun updateSubmitButton() {
        // Needs non-empty text, a live connection and no reauthentication in progress. For
        // example, text "a", connected, and idle enables the button.
        view.setSubmitEnabled(view.getPassword().length > 0 && connected && !reauthInProgress)
    }

    fun logout() {
        log.info("SessionTimeoutFragmentPresenter", "[XMPPLogout][PinScreen]")
        // Resetting the backgrounded timestamp to 0 keeps the timeout from firing again right
        // away.
        configurationRepository.putLong("appBackgroundedTime", 0L)
        sessionTimeoutHandler.reset()
        // The three flags are passed as they stand to the logout service.
        logoutActionService.logout(true, false, false)
        view.toggleKeyboard(false)
        view.close()
    }

    /**
     * The pending destination is read before the handler is reset, since reset may clear it. The
     * pending conversation is read after the reset.
     */
    fun unlock() {
        configurationRepository.putLong("appBackgroundedTime", 0L)
        view.toggleKeyboard(false)
        view.close()
        sessionTimeoutHandler.pendingDestination.a(b.f.a.a<String> { view.navigateTo(it) })
        sessionTimeoutHandler.reset()
        sessionTimeoutHandler.pendingConversationId.a(b.f.a.a<String> {
            val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
            // The lookup subscribes and observes on the same scheduler, and it is not added to
            // disposables.
            conversationRepository.findConversation(it)
                    .q(scheduler)
                    .l(scheduler)
                    .o(ConversationLookupSuccessConsumer(this), ConversationLookupErrorConsumer(this), q1.a.h.f.b.a.c)
        })
    }

    fun showPasswordPrompt() {
        // Cleared before any other step, so the PIN status stream stops prompting and the
        // secondary button now means logout.
        canPromptPassword = false
        view.showPasswordInput()
        view.setHintMessage(sessionTimeoutResources.resources.getString(R.string.session_timeout_password_hint_message))
        view.setInputHint(sessionTimeoutResources.resources.getString(R.string.session_timeout_password_hint))
        view.setSecondaryButtonText(sessionTimeoutResources.resources.getString(R.string.session_timeout_button_logout))
        // text input with the password variation
        view.setInputType(129)
        view.resetPin()
    }

    val reauthenticationService: ReauthenticationDependencies = reauthenticationService
    val sessionTimeoutHandler: SessionTimeoutHandler = sessionTimeoutHandler
    val conversationRepository: ConversationRepository = conversationRepository
    val sessionTimeoutResources: ResourcesHolder = sessionTimeoutResources
    val connectionStatusService: ConnectionStateSource = connectionStatusService
    val alertDialogService: AlertDialogService = alertDialogService
    val biometricAuthentication: BiometricAuthentication = biometricAuthentication
    val configurationRepository: SettingsStore = configurationRepository
    val log: Logger2 = log
    val analytics: Analytics = analytics
    val localContactService: LocalContactService = localContactService
    val logoutActionService: LogoutActionService = logoutActionService
    var canPromptPassword: Boolean = true
    val view: SessionTimeoutView = view
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    var reauthInProgress: Boolean = false
    /**
     * Starts as true so the button is not blocked before the first connection state arrives.
     */
    var connected: Boolean = true

}
