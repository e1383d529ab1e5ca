/*
 * Drives the login screen: it keeps the typed username and password, turns the login button on
 * only when both are non-empty, and turns login states into calls on the view. checkLoginState
 * picks one of two paths. With a stored token it waits for the XMPP connection component.
 * Otherwise it checks the saved domain for SAML single sign-on, either by probing the server or
 * from a cached per-domain result, and then listens to the login state stream. Five disposables
 * hold the running streams; each is disposed before it is replaced, and dispose() releases all of
 * them.
 */
package app.login

import app.connectivity.ConnectionStateSource
import app.contact.cache.LocalContactService
import app.connection.XmppConnectionComponentService
import app.device.FeatureFlags
import app.log.Logger2
import app.activity.CheckStatus
import app.activity.SamlLauncher
import app.pin.expiry.PinExpirationChecker
import app.presenter.PerformanceMonitor
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.settings.PreferenceHelper
import app.settings.SamlConfigurationData
import app.sessiontimeout.SessionTimeoutHandler
import app.ui.Analytics
import app.util.zipTwoAndMap
import app.ui.common.FragmentDialogHelper
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AuthenticationFragmentPresenter(
    private val view: LoginView,
    private val authenticationService: LoginService,
    private val samlService: SamlLauncher,
    private val samlConfiguration: SamlConfigurationData,
    private val preferenceHelper: PreferenceHelper,
    private val sessionTimeoutHandler: SessionTimeoutHandler,
    private val pinExpirationHandler: PinExpirationChecker,
    private val connectionStatusService: ConnectionStateSource,
    private val resources: ResourceProvider,
    private val analytics: Analytics,
    private val contactService: LocalContactService,
    private val performanceMonitor: PerformanceMonitor,
    private val simpleDialogService: FragmentDialogHelper,
    private val xmppConnectionComponentService: XmppConnectionComponentService,
    private val build: FeatureFlags,
    private val log: Logger2) : AuthenticationPresenter {


  /**
   * Set by updateSsoState from isSamlReady, and cleared after the late navigation to home or when
   * SSO is dismissed; the domain subscription only navigates home while it is true.
   */
  private var samlActive: Boolean = false
  /**
   * Starts true and is read when a stream emits, not when it is built, so a later updateSsoState
   * call still decides whether SAML login starts on its own.
   */
  private var ssoEnabled: Boolean = true
  private var username: String = ""
  private var password: String = ""
  /**
   * Every disposable starts out already disposed, so disposing it before the first assignment or
   * in dispose() does nothing.
   */
  private var defaultUserSubscription: Disposable = Disposable.disposed()
  private var connectionSubscription: Disposable = Disposable.disposed()
  private var xmppSubscription: Disposable = Disposable.disposed()
  private var ssoSubscription: Disposable = Disposable.disposed()
  private var domainSubscription: Disposable = Disposable.disposed()


  override fun setPassword(password: String) {
    this.password = password
    updateLoginButton()
  }

  override fun setUsername(username: String) {
    this.username = username
    updateLoginButton()
  }

  /**
   * The version text is shown through the view's error display.
   */
  override fun showVersion() {
    val text = resources.
        resources.getString(R.string.authentication_fragment_version_text_format,
            resources.deviceInformation.getAppVersion())
    view.showError(text)
  }




  /**
   * Releases every stream this presenter started, then returns the view to the SSO prompt.
   */
  override fun dispose() {
    connectionSubscription.dispose()
    defaultUserSubscription.dispose()
    xmppSubscription.dispose()
    ssoSubscription.dispose()
    domainSubscription.dispose()
    view.showSsoPrompt()
  }


  /**
   * Check if a local session token exists and wait for it to be ready.
   * Fallback to default login fragment.
   */
  override fun checkLoginState() {

    // With a stored token, no credentials are asked for; the screen only waits until the
    // connection component exists.
    if (connectionStatusService.hasToken()) {
      log.info("AuthenticationFragmentPresenter","Checking for xmppConnectionComponent - authenticated = true")

      if (xmppConnectionComponentService.getConnectionComponent().isPresent) {
        log.info("AuthenticationFragmentPresenter", "xmppConnectionComponentOptional is available - going to main")
        view.showLoginScreen()
      } else {
        log.info("AuthenticationFragmentPresenter", "Waiting for xmppConnectionComponent")

        view.hideProgress()
        view.onConnectionStateChanged(ConnectionState.INITIALIZING)

        xmppSubscription.dispose()
        // A 20 second timeout or any error is retried after 5 seconds, with no limit on retries,
        // so the wait ends only on the first component. The subscription then disposes itself, so
        // later emissions are ignored.
        xmppSubscription =
            xmppConnectionComponentService.observeConnectionComponent().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                timeout(20, TimeUnit.SECONDS).
                retryWhen {
                  log.info("AuthenticationFragmentPresenter", "Error waiting for xmppConnectionComponent - retrying")
                  it.delay(5, TimeUnit.SECONDS, Schedulers.computation())
                }.
                subscribe({
                          log.info("AuthenticationFragmentPresenter", "xmppConnectionComponent is available - going to main")
                          view.showLoginScreen()
                          xmppSubscription.dispose()
                        }, {
                          log.error("AuthenticationFragmentPresenter", "Error waiting for xmppConnectionComponent", it)
                        })
      }
    } else {

      val savedDomain = preferenceHelper.domain
      // Without a saved domain there is nothing to probe for SSO, so the fields are cleared and no
      // stream is started.
      if (savedDomain.isEmpty()) {
        view.clearFields()
        return
      }

      domainSubscription.dispose()
      // Runs once, 2 seconds after permission requests are done. The filter is checked at that
      // moment, so it navigates home only if SAML is active and ready by then.
      domainSubscription =
          buildConnectionStateObservable().
              filter { build.flagThree && samlActive && samlConfiguration.isSamlReady() }.
              observeOn(AndroidSchedulers.mainThread()).
              subscribe({
                samlActive = false
                view.navigateToHome()
              }, {log.error("AuthenticationFragmentPresenter", "Error when trying to show late SSO logout dialog")})


      // The server is probed only when no SAML request is pending and this domain has no cached
      // result yet; otherwise the cached flag decides.
      if (build.flagThree && samlConfiguration.samlRequestId.isEmpty() &&
          !samlConfiguration.samlAttributes.containsKey(savedDomain)) {
        // SAML (SSO)
        authenticationService.resumeSession()
        showSsoStatus(CheckStatus.CHECKING)
        connectionSubscription.dispose()
        // The permissions flag is reduced to a single true, so each login event after permissions
        // are done passes through as it arrives.
        connectionSubscription =
            Observables.combineLatest(
                preferenceHelper.observeDoneRequestingPermissions().filter { it }.distinctUntilChanged(),
                authenticationService.loginEvents.hide()
            ) { _, loginState -> loginState }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                  // Runs before the error consumer, so a failed stream still leaves the SSO state
                  // cleared and marked unavailable.
                  samlConfiguration.clearSamlState()
                  showSsoStatus(CheckStatus.UNAVAILABLE)
                }.subscribe({ response ->
              run {

                if (response is LoginState.Status) {

                  if (response.status == ConnectionState.CONNECTED) {

                    // Example: a CONNECTED status with a null login URL gives an empty endpoint,
                    // so status is UNAVAILABLE and the domain is cached as false; the next
                    // checkLoginState for that domain takes the cached branch.
                    val samlEndpoint = response.samlLoginUrl ?: ""
                    val samlDomain = response.samlLogoutUrl ?: ""
                    samlConfiguration.samlEndpoint = samlEndpoint
                    samlConfiguration.samlDomain = samlDomain
                    val available = samlEndpoint.isNotEmpty()
                    showSsoStatus(if (available) CheckStatus.AVAILABLE else CheckStatus.UNAVAILABLE)
                    val domain = preferenceHelper.domain
                    samlConfiguration.samlAttributes[domain] = available
                    if (available && ssoEnabled) {
                      samlService.startLogin(samlEndpoint)
                    }
                    return@run
                  }
                } else if (response is LoginState.CertificateInvalid) {
                  // A certificate problem returns early, so the SAML state is kept rather than
                  // cleared.
                  samlConfiguration.authenticated = true
                  view.showCertificateProblems(response.chain, response.validationErrors)
                  return@run
                }
                // Every other state, including a non-CONNECTED status, ends here and clears the
                // SAML state.
                samlConfiguration.clearSamlState()
                showSsoStatus(CheckStatus.UNAVAILABLE)
              }
            }, { log.error("AuthenticationFragmentPresenter", "Error when checking connection") })

      } else {
        // SAML via REST
        val samlAvailable = samlConfiguration.samlAttributes[savedDomain]?:false
        // A domain with no cached entry counts as unavailable.
        val status = if (samlAvailable) CheckStatus.AVAILABLE else CheckStatus.UNAVAILABLE
        showSsoStatus(status)
        ssoSubscription.dispose()
        // The status is fixed when the stream is built, but ssoEnabled is read 2 seconds after
        // permissions are done.
        ssoSubscription = buildConnectionStateObservable().
            filter { ssoEnabled && status == CheckStatus.AVAILABLE }.
            subscribe({ samlService.startLogin(samlConfiguration.samlEndpoint) },
                { log.error("AuthenticationFragmentPresenter", "Error during SAML login") })
      }

      // Default fragment
      analytics.setUserId("defaultUser")

      // The old subscription is disposed before it is replaced, so a repeated call leaves only one
      // running.
      defaultUserSubscription.dispose()
      // Turns each login state from the service into view calls until dispose() is called.
      defaultUserSubscription = authenticationService.loginStateSubject.
          hide().
          subscribeOn(Schedulers.io()).
          observeOn(AndroidSchedulers.mainThread()).
          subscribe({ state ->
            when (state) {
              is LoginState.Status -> {
                view.onConnectionStateChanged(state.status)
              }
              is LoginState.CertificateInvalid -> {
                view.finishActivity()
                samlConfiguration.authenticated = true
                view.showCertificateProblems(state.chain, state.validationErrors)
              }
              LoginState.Success -> {
                performanceMonitor.finish(TraceEvent.LOGIN)
                view.showLoginScreen()
                // The bare JID must contain "@": for example "user@host" gives the user ID "user"
                // and the server property "host".
                val jidParts = contactService.bareJid.split("@")
                val username:String = jidParts[0]
                val domain:String = jidParts[1]
                analytics.setUserId(username)
                analytics.userProperties.setUserPropertyValue("Server", domain)
                analytics.log.debug("UCAnalytics", "Domain set: $domain")
                view.finishActivity()
                sessionTimeoutHandler.reset()
                // After every successful login, the PIN is required again.
                pinExpirationHandler.expirationService.pinRequired = true
              }
              is LoginState.Error -> {
                view.finishActivity()
                view.showSsoPrompt()
                // A null or blank message is replaced by the default login failure text.
                val errorMessage: String = if (!state.message.isNullOrBlank())
                  state.message
                else
                  resources.resources.getString(R.string.login_fail_alert_dialog_msg)
                performanceMonitor.finishWithError(TraceEvent.LOGIN,
                    TraceErrorType.ERROR,
                    errorMessage)
                val title = resources.resources.getString(R.string.login_fail_alert_dialog_title)
                view.fillCredentials(title, errorMessage)
              }
              is LoginState.Idle -> { }
            }
          }, { log.error("AuthenticationFragmentPresenter", "Error", it) })


      view.finishActivity()

      // A logged-out reason is shown once and then removed from preferences, so it does not appear
      // again.
      val loggedOutReason = preferenceHelper.getKeyLoggedOut()
      if (loggedOutReason != null) {
        val title: String = resources.resources.getString(R.string.logged_out_title)
        view.fillCredentials(title, loggedOutReason)
        preferenceHelper.setKeyLoggedOut(null)
      }

      // try to get last login user to display on UI.
      username = preferenceHelper.lastUser

      view.showMessage(username)
      view.showSsoPrompt()
      updateLoginButton()

      // With no remembered user the dialog is dismissed; otherwise the view's login success path
      // runs with the prefilled name.
      if (username.isNullOrEmpty()) {
        view.dismissDialog()
      } else {
        view.onLoginSuccess()
      }
    }
  }

  /**
   * Example: a ready SAML configuration gives samlActive true and ssoEnabled false, so SAML login
   * is not started again on its own and the late navigation to home may run.
   */
  override fun updateSsoState() {
    samlActive = samlConfiguration.isSamlReady()
    ssoEnabled = !samlActive && samlConfiguration.ssoEnabled
  }

  override fun onSsoDismissed() {
    samlConfiguration.ssoEnabled = true
    samlActive = false
  }

  /**
   * Called after each change to either field, so the button follows the latest input.
   */
  private fun updateLoginButton() {
    val hasState = !username.isNullOrEmpty() && !password.isNullOrEmpty()
    view.setLoginEnabled(hasState)
  }

  /**
   * Only CHECKING shows the spinner and only AVAILABLE shows remember-me; UNAVAILABLE and any
   * other status hide both.
   */
  private fun showSsoStatus(status: CheckStatus) {
    when (status) {
      CheckStatus.CHECKING -> {
        view.setRememberMe(false)
        view.setSpinnerVisible(true)
      }
      CheckStatus.AVAILABLE -> {
        view.setRememberMe(true)
        view.setSpinnerVisible(false)
      }
      else -> {
        view.setRememberMe(false)
        view.setSpinnerVisible(false)
      }
    }
  }

  /**
   * Emits true once, 2 seconds after the first true on the computation scheduler. It completes
   * empty if the source ends before emitting true.
   */
  private fun buildConnectionStateObservable(): Maybe<Boolean> {
    return preferenceHelper.observeDoneRequestingPermissions().
            filter { it }.firstElement().
            delay(2, TimeUnit.SECONDS, Schedulers.computation())
  }

  override fun onPause() {
    authenticationService.resumeSession()
  }



  override fun onLoginClicked() {
    analytics.logEvent("KeyboardLogin")
    analytics.logEvent("Login")

    performanceMonitor.start(TraceEvent.LOGIN)

    // The terminated flag is set before the login request is sent.
    preferenceHelper.setApplicationTerminated(true)
    view.onConnectionStateChanged(ConnectionState.CONNECTING)
    zipTwoAndMap(username, password) { username, password ->
      run {
        // The user name is stored only when both fields are non-blank, but login is requested
        // either way, with no token and the service's domain.
        if (!username.isBlank() && !password.isBlank()) {
          authenticationService.setUserName(username)
        }
        authenticationService.login(username, password, null, authenticationService.getDomain(), false)
      }
    }
  }

  override fun onCancel() {
    view.showSsoPrompt()
  }

  override fun onSamlLogin() {
    samlService.startLogin(samlConfiguration.samlEndpoint)
  }

  override fun onLogoutClicked() {
    if(preferenceHelper.getKeyLoggedOut() != null) {
      preferenceHelper.setKeyLoggedOut(null)
    }
  }

  /**
   * The stored SAML request ID is sent as the token, and only when both it and the domain are
   * non-empty.
   */
  override fun onTokenLogin() {
    samlConfiguration.samlActive = false

    val domain = authenticationService.getDomain()
    val samlRequestId = authenticationService.samlConfigurationData.samlRequestId
    if (samlRequestId.isNotEmpty() && domain.isNotEmpty()) {
      authenticationService.login(null, null, samlRequestId, domain, true)
    } else {
      authenticationService.log.debug("AuthenticationFragmentService", "Token or Domain is Empty")
    }
  }

  override fun onAdvancedClicked() {
    analytics.logEvent("ViewAdvanced")
    // Opening the advanced settings also clears the entered fields.
    view.clearFields()
  }

  /**
   * Logs the failure, then shows the SSO failure title and content in a simple message dialog.
   */
  override fun showSsoFailedDialog() {
    log.error("AuthenticationFragmentPresenter", "[SSOLogin][NoJWTtoken]")

    val title = resources.resources.getString(R.string.sso_login_failed_dialog_title)
    val content = resources.resources.getString(R.string.sso_login_failed_dialog_content)

    simpleDialogService.showMessageDialog(title, content)
  }
}
