/*
 * Drives the session-lock screen. subscribe() resets the input, shows the user's name and wires
 * biometric results, PIN status, connection state and incoming alerts into one shared
 * CompositeDisposable. A login attempt sends the typed text through the reauthentication
 * connection, and the outcome goes to helper consumers. The fields canPromptPassword, connected
 * and reauthInProgress decide whether submit is enabled and whether the other button switches to
 * the password prompt or logs out. Both unlock and logout zero the stored background time, reset
 * the timeout handler, hide the keyboard and dismiss the dialog.
 */
package app.sessiontimeout

import app.fingerprint.BiometricAuthentication
import app.auth.fingerprint.BiometricResult
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.connection.ConnectionState2
import app.contact.cache.LocalContactService
import app.conversation.ConversationRepository
import app.alert.service.AlertDialogService
import app.util2.ViewUtils
import app.factories.ReauthenticationDependencies
import app.factories.ReauthenticationRequestCallable
import app.factories.ReauthenticationResponse
import app.factories.ReauthenticationResponseMapper
import app.auth.saml.SamlSettingsHandler
import app.log.Logger2
import app.pin.expiry.PinStatus
import app.settings.SettingsStore
import app.ui.Analytics
import com.syvario.uc.R
import java.util.concurrent.TimeUnit

/**
 * Implements SessionPresenter and stores each constructor argument in a field below. Disposing the
 * handle from subscribe() stops its streams.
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
        logoutActionService: SamlSettingsHandler,
        log: Logger2,
        analytics: Analytics
) : SessionPresenter {
    override fun onLogoutClicked() {
        logout()
    }

    /**
     * Unlocks directly, without the TouchIDAuthentication analytics event that the biometric
     * stream logs.
     */
    override fun onAuthenticationSucceeded() {
        unlock()
    }

    override fun subscribe(): io.reactivex.rxjava3.disposables.Disposable {
        // Clearing first means a repeated subscribe() does not leave a second copy of each stream
        // on the same container; it also cancels a pending login request.
        disposables.clear()
        view.resetPin()
        view.toggleKeyboard(true)
        val contact = localContactService.localContact
        // A null result from appendWord becomes "", so the name format still gets a string
        // argument.
        val fullName = ViewUtils.appendWord(contact.fullName, contact.postNominal) ?: ""
        view.setUserName(sessionTimeoutResources.resources.getString(R.string.session_timeout_device_user_name,
                fullName))
        // When this returns false, no biometric stream exists and only the typed PIN or password
        // can unlock.
        if (biometricAuthentication.canAuthenticate()) {
            // results are mapped to a flag, only true values reach the observer
            val biometricResults: io.reactivex.rxjava3.core.Observable<BiometricResult> = biometricAuthentication.observeAuthentication()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            disposables.add(biometricResults
                    // Only a successful result maps to true.
                    .map(io.reactivex.rxjava3.functions.Function<BiometricResult, Boolean> { it is BiometricResult.Succeeded })
                    .filter(io.reactivex.rxjava3.functions.Predicate<Boolean> { it })
                    .subscribe(io.reactivex.rxjava3.functions.Consumer<Boolean> {
                analytics.logEvent("TouchIDAuthentication")
                unlock()
            }, io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) }))
        }

        // while the password prompt may still be offered, switch to it unless PIN authentication requires the PIN
        val pinStatuses: io.reactivex.rxjava3.core.Observable<b.f.a.e<PinStatus>> = configurationRepository.pinStatusObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        // Reads the field at each emission, not at subscribe time, so once showPasswordPrompt()
        // sets it false every later status is dropped.
        val canPromptFilter = io.reactivex.rxjava3.functions.Predicate<b.f.a.e<PinStatus>> { canPromptPassword }
        val pinStatusMapper = io.reactivex.rxjava3.functions.Function<b.f.a.e<PinStatus>, PinStatus> { it.f(PinStatus.UNKNOWN) }
        // Passes when the enabled check yields false, whatever the status; when it yields true,
        // only a status other than YES passes. Example: enabled and YES means no switch, while
        // enabled and NO shows the password prompt.
        val pinStatusFilter = io.reactivex.rxjava3.functions.Predicate<PinStatus> { pinStatus ->
            !(configurationRepository.isPinAuthenticationEnabled()
                    .f(false) as Boolean) || pinStatus != PinStatus.YES
        }
        // The order of the steps gives the runtime order: the flag check first, then the mapping,
        // then the status check.
        disposables.add(pinStatuses.filter(canPromptFilter).map(pinStatusMapper).filter(pinStatusFilter)
                .subscribe(io.reactivex.rxjava3.functions.Consumer<PinStatus> { showPasswordPrompt() },
                        io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) }))

        // track whether the XMPP connection is up
        val connectionStates: io.reactivex.rxjava3.core.Observable<ConnectedStatus> = connectionStatusService.observeState()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val statusMapper = io.reactivex.rxjava3.functions.Function<ConnectedStatus, ConnectionState2> { it.xmppConnectionStatus }
        // Only CONNECTED counts as connected; every other XMPP state disables submit and shows the
        // disconnected message.
        val connectedMapper = io.reactivex.rxjava3.functions.Function<ConnectionState2, Boolean> { it == ConnectionState2.CONNECTED }
        disposables.add(connectionStates.map(statusMapper).map(connectedMapper).subscribe(io.reactivex.rxjava3.functions.Consumer<Boolean> {
            // Set before updateSubmitButton(), which reads this field.
            connected = it
            updateSubmitButton()
            view.setDisconnectedMessageVisible(!connected)
        }, io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) }))
        // an unanswered high-priority alert that comes in while locked is offered after unlock
        disposables.add(alertDialogService.alertsReceived.subscribe(HighPriorityAlertConsumer<app.alerts.AlertReceivedEvent>(this),
                io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("SessionTimeoutFragmentPresenter", "Error", it) }))
        // Returns a handle that clears the shared container, so the caller disposing it cancels all
        // of its streams while the container stays usable for a later showing.
        return io.reactivex.rxjava3.disposables.Disposable.fromAction { disposables.clear() }
    }

    override fun onPasswordChanged() {
        updateSubmitButton()
    }

    override fun onOtherClicked() {
        // The first press in PIN mode switches to the password prompt, which clears the flag and
        // relabels this button as logout, so a second press logs out.
        if (canPromptPassword) {
            showPasswordPrompt()
        } else {
            logout()
        }
    }

    override fun onLoginClicked() {
        // Disabled at once, and reauthInProgress set, so updateSubmitButton() keeps it off while
        // the request is pending.
        view.setOkEnabled(false)
        val password = view.getPin()
        reauthInProgress = true
        // Kotlin's toByteArray() encodes as UTF-8 by default.
        val passwordBytes = password.toByteArray()
        val connection: xmpp.reconnect.t0 = reauthenticationService.connection
        // The request carries canPromptPassword, which is true while still in PIN mode and false
        // after the switch to the password prompt. The call also passes the Packet class and a
        // 10-second limit.
        val response = connection.G(ReauthenticationRequestCallable(reauthenticationService, passwordBytes, canPromptPassword),
                org.jivesoftware.smack.packet.Packet::class.java, 10, TimeUnit.SECONDS)
        // doOnEvent hands each outcome, value or error, to PresenterErrorCallback first. Results
        // rejected by OptionalPresentFilter end there; the rest are unwrapped and go to
        // AuthStateConsumer, and errors go to ErrorLogOnlyConsumer.
        disposables.add(response.map(ReauthenticationResponseMapper)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnEvent(PresenterErrorCallback(this))
                .filter(OptionalPresentFilter<ReauthenticationResponse>())
                .map(OptionalValueMapper<ReauthenticationResponse, ReauthenticationResponse>())
                .subscribe(AuthStateConsumer(this), ErrorLogOnlyConsumer(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
    }

    fun updateSubmitButton() {
        // Example: the text "1234", connected, and no request pending enables submit; empty text,
        // a disconnect or a pending request disables it.
        view.setOkEnabled(view.getPin().length > 0 && connected && !reauthInProgress)
    }

    fun logout() {
        log.info("SessionTimeoutFragmentPresenter", "[XMPPLogout][PinScreen]")
        // Writes the same zero that unlock() writes under this key.
        configurationRepository.putLong("appBackgroundedTime", 0L)
        sessionTimeoutHandler.reset()
        logoutActionService.doneButtonPressed(true, false, false)
        view.toggleKeyboard(false)
        view.dismissDialog()
    }

    fun unlock() {
        configurationRepository.putLong("appBackgroundedTime", 0L)
        view.toggleKeyboard(false)
        view.dismissDialog()
        // Handed to the view before reset(), while alertConversationId below is read after
        // reset(); keep this order in mind when changing either.
        sessionTimeoutHandler.conversationId.a(b.f.a.a<String> { view.openChat(it) })
        sessionTimeoutHandler.reset()
        sessionTimeoutHandler.alertConversationId.a(b.f.a.a<String> {
            val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
            // Subscribed and observed on the io scheduler, and the returned handle is not added to
            // disposables, so clearing them does not cancel this lookup.
            conversationRepository.observeConversation(it)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .subscribe(ConversationLookupSuccessConsumer(this), PresenterErrorLogger(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        })
    }

    fun showPasswordPrompt() {
        // From here the PIN-status stream stops switching, onOtherClicked() logs out, and later
        // login requests pass false.
        canPromptPassword = false
        view.hideLogoutButton()
        view.setHintMessage(sessionTimeoutResources.resources.getString(R.string.session_timeout_password_hint_message))
        view.setInputHint(sessionTimeoutResources.resources.getString(R.string.session_timeout_password_hint))
        view.setOtherButtonText(sessionTimeoutResources.resources.getString(R.string.session_timeout_button_logout))
        // text input with the password variation
        view.setInputType(129)
        view.resetPin()
    }

    val reauthenticationService: ReauthenticationDependencies = reauthenticationService
    val sessionTimeoutHandler: SessionTimeoutHandler = sessionTimeoutHandler
    /** Where the lock routes what comes in while it is shown: the timeout handler. */
    val callRouter: SessionTimeoutHandler get() = sessionTimeoutHandler
    val conversationRepository: ConversationRepository = conversationRepository
    val sessionTimeoutResources: ResourcesHolder = sessionTimeoutResources
    val connectionStatusService: ConnectionStateSource = connectionStatusService
    val alertDialogService: AlertDialogService = alertDialogService
    val biometricAuthentication: BiometricAuthentication = biometricAuthentication
    val configurationRepository: SettingsStore = configurationRepository
    val log: Logger2 = log
    val analytics: Analytics = analytics
    val localContactService: LocalContactService = localContactService
    val logoutActionService: SamlSettingsHandler = logoutActionService
    /**
     * Starts true, which is PIN mode; only showPasswordPrompt() changes it.
     */
    var canPromptPassword: Boolean = true
    val view: SessionTimeoutView = view
    /**
     * Shared by subscribe() and onLoginClicked(), so clearing it from either path also cancels the
     * other's streams.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    var reauthInProgress: Boolean = false
    /**
     * Starts true, so submit can be enabled before the first connection state arrives.
     */
    var connected: Boolean = true

}
