/*
 * Runs two login flows through ConnectionService: login() uses the given credentials or a SAML
 * token and publishes to loginStateSubject, while resumeSession() reconnects with the stored
 * domain and publishes to loginEvents. Both flows apply a 20-second timeout and turn each
 * ConnectionState into a LoginState through mapResult on the io scheduler. On failure, resetState
 * emits Idle on the matching subject 100 ms later and disposes the matching subscription. Failures
 * from login() post a notification if the app is in the background; if it is in the foreground,
 * the check is repeated once, a second later.
 */
package app.login

import android.annotation.SuppressLint
import app.audio.CapAudioPlayer
import app.audio.NotificationType
import app.connection.ConnectTask
import app.connection.ConnectionService
import app.connection.ConnectionState
import app.device.notify.NotificationSender
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.settings.PreferenceHelper
import app.settings.SamlConfigurationData
import app.storage.NotificationBuilder
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.random.Random
import y1.c.a.e1.g

/**
 * Service for encapsulating login logic and notifying of its progress.
 */
class LoginService(
    private val preferenceHelper: PreferenceHelper,
    private val connectionService: ConnectionService,
    private val obfuscator: g,
    private val resources: ResourceProvider,
    private val lifecycleService: LifecycleTracker,
    private val audioPlayer: CapAudioPlayer,
    private val wakeupNotificationManager: NotificationSender,
    val samlConfigurationData: SamlConfigurationData,
    private val notificationFactory: NotificationBuilder,
    val log: Logger2
) {
    /**
     * Set by the single delayed foreground re-check in notifyLoginFailed and cleared by every
     * login(), so each attempt gets at most one re-check.
     */
    private var retried: Boolean = false
    /**
     * Blocks overlapping resumeSession calls; cleared when a resume reaches Connected or when its
     * reset runs.
     */
    private var connecting: Boolean = false
    /**
     * A BehaviorSubject, so a new subscriber gets the latest state at once, starting with Idle.
     */
    val loginStateSubject: Subject<LoginState> = BehaviorSubject.createDefault(LoginState.Idle)
    private var loginDisposable: Disposable = Disposable.empty()
    private var retryDisposable: Disposable = Disposable.empty()
    /**
     * A PublishSubject, so resume results reach only the subscribers present when they are
     * emitted.
     */
    val loginEvents: Subject<LoginState> = PublishSubject.create()
    private var resumeDisposable: Disposable = Disposable.empty()
    /**
     * Id of the last failure notification, kept so the next login() can cancel it; -1 until one is
     * posted.
     */
    private var notificationId = -1

    /**
     * Log in and publish the result of the login operation to [loginStateSubject].
     */
    fun login(username: String?, password: String?, accessToken: String?, domain: String?, isSaml: Boolean) {
        // Ends the previous attempt and any pending re-check, so their late results cannot reach
        // the subjects.
        loginDisposable.dispose()
        retryDisposable.dispose()
        retried = false
        wakeupNotificationManager.cancelNotification("loginFailed", notificationId)

        val obs: Observable<ConnectionState> = if (!isSaml) {
            connectionService.login(domain, username, obfuscator.b(password)?.toCharArray(), false, null)
        } else {
            connectionService.login(domain, null, null, false, accessToken)
        }
        loginDisposable = obs
            .timeout(20, TimeUnit.SECONDS, Schedulers.computation())
            .map { mapResult(it, keepSamlRequest = isSaml) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                loginStateSubject.onNext(it)
            }, Consumer {
                if (it is TimeoutException) {
                    log.info(TAG, "[XMPPLogin][TimeOut]")
                }
                // The reset is delayed 100 ms, so subscribers normally see the Error below and
                // then Idle.
                resetState(false)
                val message = resources.getString(R.string.error_message_connection_failed)
                notifyLoginFailed(message)
                loginStateSubject.onNext(LoginState.Error(message, it))
            })
    }

    private fun notifyLoginFailed(errorMessage: String?) {
        if (!lifecycleService.foreground) {
            log.info(TAG, "Login failed; displaying notification")
            val title = resources.getString(R.string.login_fail_alert_dialog_title)
            val notification = notificationFactory.build(title, errorMessage)
            // A fresh random id across the whole Int range for each failure; it is stored so the
            // next login() can cancel this notification.
            notificationId = (Int.MIN_VALUE..Int.MAX_VALUE).random(Random)
            wakeupNotificationManager.postNotification("loginFailed", notificationId, notification, sound = true)
            audioPlayer.playSound(NotificationType.NEW_MESSAGE)
        } else {
            log.info(TAG, "Login failed, but not displaying the notification; retried: $retried")
            retryDisposable.dispose()
            // After the single re-check sets retried, a second foreground result is only logged.
            if (!retried) {
                // Check once more after a second whether the app is still in the foreground
                retryDisposable = Observable.timer(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer {
                        retried = true
                        notifyLoginFailed(errorMessage)
                    }, Consumer<Throwable> {
                        log.error(TAG, "Error", it)
                    })
            }
        }
    }

    /**
     * With resuming true, the reset targets loginEvents and the resume flag, and no failure
     * notification is sent; keepSamlRequest only matters for Disconnected.
     */
    private fun mapResult(
        result: ConnectionState,
        resuming: Boolean = false,
        keepSamlRequest: Boolean = false
    ) = when (result) {
        is ConnectionState.StatusChange -> LoginState.Status(result.status)
        is ConnectionState.Connected -> {
            if (resuming) {
                connecting = false
            }
            LoginState.Status(app.login.ConnectionState.CONNECTED, result.samlLoginUrl, result.samlLogoutUrl)
        }
        is ConnectionState.InvalidCertificate -> {
            resetState(resuming)
            LoginState.CertificateInvalid(result.chain, result.validationErrors)
        }
        is ConnectionState.Disconnected -> {
            resetState(resuming)

            // On Disconnected, a SAML login keeps its SAML state and only blanks the request id,
            // while other logins clear all of it; both cases count as Success.
            if (!keepSamlRequest)
                samlConfigurationData.clearSamlState()
            else
                samlConfigurationData.samlRequestId = ""

            LoginState.Success
        }
        is ConnectionState.ConnectionError -> {
            resetState(resuming)
            // Only failures of the explicit login are reported by notification.
            if (!resuming) {
                notifyLoginFailed(result.message)
            }
            LoginState.Error(result.message, result.throwable)
        }
    }

    fun resumeSession() {
        // A resume that is already in flight makes this call a no-op.
        if (connecting) {
            return
        }
        connecting = true
        resumeDisposable.dispose()
        val domain = preferenceHelper.domain
        // Connects through ConnectTask with the stored domain rather than with caller-supplied
        // credentials.
        resumeDisposable = Observable.create(ConnectTask(connectionService, domain))
            .timeout(20, TimeUnit.SECONDS, Schedulers.computation())
            .map { mapResult(it, resuming = true) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(Consumer {
                loginEvents.onNext(it)
            }, Consumer {
                if (it is TimeoutException) {
                    log.info(TAG, "[XMPPLogin][TimeOut]")
                }
                resetState(true)
                val message = resources.getString(R.string.error_message_connection_failed)
                loginEvents.onNext(LoginState.Error(message, it))
            })
    }

    @SuppressLint("CheckResult", "RxLeakedSubscription")
    private fun resetState(resuming: Boolean) {
        // The subscription is never stored, so no later dispose can cancel a reset that is already
        // scheduled.
        Observable.just(1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .delay(100, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(Consumer {
                val resetValue = LoginState.Idle
                if (resuming) {
                    loginEvents.onNext(resetValue)
                    connecting = false
                    resumeDisposable.dispose()
                } else {
                    loginStateSubject.onNext(resetValue)

                    // Ends the login() subscription whose failure triggered this reset.
                    loginDisposable.dispose()
                }
            }, Consumer<Throwable> {
                log.error(TAG, "Error", it)
            })
    }

    /** The domain that the login form signs in to: the managed or stored one. */
    fun getDomain(): String = preferenceHelper.domain

    /** Remembers the user name, so the login form shows it next time. */
    fun setUserName(userName: String) {
        preferenceHelper.user = userName
    }

    companion object {
        private const val TAG = "AuthenticationFragmentService"
    }
}
