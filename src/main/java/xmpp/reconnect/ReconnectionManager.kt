/*
 * Runs XMPP reconnection on one daemon thread that repeats ReconnectTask, sharing state with it
 * through atomic fields. Connection callbacks use shouldRetry to sort fatal errors, which stop the
 * service or log out, from retryable ones, which reset or grow the delay and then start the thread
 * or interrupt its wait. A network subscription made at construction resumes reconnection each
 * time connectivity comes back.
 */
package xmpp.reconnect

import app.call.ClockProvider
import app.connection.BadCredentialsReporter
import app.connection.ConnectionService
import app.connection.IncompatibleVersionTask
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.network.NetworkInformation
import app.network.NetworkService
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.jivesoftware.smack.XMPPException
import io.reactivex.rxjava3.schedulers.Schedulers
import xmpp.reconnect.dns.HostResolver

/**
 * Manages XMPP reconnections.
 * When reconnection to XMPP fails attempts to reconnect with a delay growing up to 10 seconds.
 * When our app is in background this Manager may suspend retry attempts, and resumes them once the network is connected again.
 */
open class ReconnectionManager(
    internal val xmppConnection: XmppConnection,
    private val connectionService: ConnectionService,
    internal val lifecycleService: LifecycleTracker,
    internal val systemTimeService: ClockProvider,
    internal val threadWrapper: ThreadSpawner,
    networkService: NetworkService,
    internal val log: Logger2,
) : ActionService() {

    /**
     * Guards reads and writes of reconnectionThread between the caller and the running thread.
     */
    private val lock = Any()
    /**
     * Emits the suspended flag after each suspend and resume.
     */
    private val suspendSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()

    /**
     * The running loop continues only while it is still this reference, so clearing or replacing
     * it ends the old loop.
     */
    private var reconnectionThread: Thread? = null
    /**
     * Start of the current retry window; ReconnectTask suspends in background once failures come
     * more than 20 s after it.
     */
    internal val lastResetMillis = AtomicLong(0L)
    internal val attemptCount = AtomicInteger(0)
    /**
     * Wait before the next attempt, set by updateNextDelay; 0 after a reset, so the next attempt
     * is immediate.
     */
    internal val nextDelayMs = AtomicInteger(0)
    /**
     * Live countdown, written by ReconnectTask and zeroed by resetAttempts.
     */
    internal val millisRemaining = AtomicInteger(0)
    private val suspended = AtomicBoolean(false)
    /**
     * True after stopReconnectionThread; cleared when a new thread is started.
     */
    var done = AtomicBoolean(false)

    var reconnectCheck = io.reactivex.rxjava3.disposables.Disposable.disposed()


    init {
        // distinctUntilChanged plus the true filter pass only changes to connected, including a
        // first value if it is connected, so each return of connectivity calls resumeReconnect
        // once, on an io thread.
        reconnectCheck = networkService.observeNetworkInformation()
            .observeOn(Schedulers.io())
            .map(ConnectionStatusMapper)
            .distinctUntilChanged()
            .filter(TrueFilter)
            .subscribe(
                {
                    resumeReconnect()
                },
                { e ->
                    log.error(TAG, "Error", e)
                }
            )
    }

    /**
     * A successful login zeroes the counters and restarts the retry window.
     */
    override fun onAuthenticated() {
        resetAttempts()
    }

    override fun onReconnectionFailed(exception: Exception) {
        log.info(TAG, "Reconnection failed", exception)
        val xmppException = exception as? XMPPException
        // On remote-server-not-found the configured host is resolved again and its addresses
        // replaced before any retry; resolution errors are printed and ignored.
        if ("remote-server-not-found" == xmppException?.xmppError?.condition) {
            val cfg = xmppConnection.configuration
            val host = cfg.host
            if (host != null) {
                try {
                    cfg.hostAddresses = HostResolver.resolve(host)
                } catch (internal: Exception) {
                    System.err.println("Error resetting host addresses.")
                }
            }
        }
        // The delay grows from the current attempt count without a reset; a running thread is
        // interrupted and restarts its countdown with the new delay.
        if (shouldRetry(exception)) {
            updateNextDelay()
            startReconnectionThread()
        }
    }

    /**
     * Counters are reset first, so the next attempt runs with no wait.
     */
    override fun onConnectionClosedOnError(exception: Exception) {
        log.info(TAG, "XMPP xmppConnection closed with error", exception)
        if (shouldRetry(exception)) {
            resetAttempts()
            startReconnectionThread()
        }
    }

    /**
     * Returns false after acting on fatal errors: any stream error stops the service, with the
     * incompatible-version message for policy-violation and bad credentials for every other code;
     * the condition not-allowed logs out and not-authorized stops with bad credentials. Every
     * other exception, non-XMPP ones included, is retryable.
     */
    private fun shouldRetry(e: Exception): Boolean {
        if (e is XMPPException) {
            val streamError = e.streamError
            if (streamError != null) {
                if ("policy-violation" == streamError.code) {
                    connectionService.stopWithMessage(
                        R.string.error_message_not_compatible_with_server,
                        IncompatibleVersionTask(connectionService.notificationHelper),
                    )
                    log.info(TAG, "[XMPPLogout][IncompatibleVersion]")
                } else {
                    connectionService.stopWithMessage(
                        R.string.error_message_authentication_bad_credentials,
                        BadCredentialsReporter(connectionService.notificationHelper),
                    )
                    log.info(TAG, "[XMPPLogout][StreamError]")
                }
                return false
            } else {
                val condition = e.xmppError?.condition
                if ("not-allowed" == condition) {
                    connectionService.logout()
                    log.info(TAG, "[XMPPLogout][OtherForceLogout]")
                    return false
                } else if ("not-authorized" == condition) {
                    connectionService.stopWithMessage(
                        R.string.error_message_authentication_bad_credentials,
                        BadCredentialsReporter(connectionService.notificationHelper),
                    )
                    log.info(TAG, "[XMPPLogout][UnauthorizedBind]")
                    return false
                }
            }
        }
        return true
    }

    internal fun isDone(): Boolean {
        return done.get()
    }

    internal fun isSuspended(): Boolean {
        return suspended.get()
    }

    /**
     * Sends nothing once the manager is stopped.
     */
    open fun notifyReconnectCountdown(secondsLeft: Int) {
        if (!isDone()) {
            for (listener in xmppConnection.connectionListeners) {
                listener.reconnectingIn(secondsLeft)
            }
        }
    }

    /**
     * An alive thread is only interrupted, not replaced, which cuts its current wait short; the
     * new-thread path runs under the instance monitor.
     */
    @Synchronized
    open fun startReconnectionThread() {
        synchronized(lock) {
            if (reconnectionThread != null && reconnectionThread!!.isAlive) {
                reconnectionThread!!.interrupt()
                return
            }
        }

        // Clears done from an earlier stop and zeroes the delay, so the first task connects at
        // once.
        done.set(false)
        resetAttempts()

        reconnectionThread = object : Thread() {
            override fun run() {
                try {
                    // The loop ends on stop, or once this thread is no longer the current one.
                    while (!isDone() && synchronized(lock) { reconnectionThread === this }) {
                        ReconnectTask(this@ReconnectionManager).run()
                    }
                    log.info(TAG, "Closing reconnection thread")
                    // The field is cleared only if it still names this thread, so a newer thread
                    // is kept.
                    synchronized(lock) { if (reconnectionThread === this) reconnectionThread = null }
                } catch (e: Throwable) {
                    log.debug(TAG, "Error reconnecting", e)
                    throw e
                }
            }
        }
        reconnectionThread?.name = "XMPP Reconnection Manager"
        // Daemon, so this thread alone does not keep the JVM running.
        reconnectionThread?.isDaemon = true
        threadWrapper.startThread(reconnectionThread!!)
    }

    /** Stops the reconnection thread, cutting its wait short; a later start makes a fresh one. */
    fun stopReconnectionThread() {
        // done is set before the interrupt, so an interrupted countdown skips the connect and the
        // loop exits.
        synchronized(lock) {
            done.set(true)
            reconnectionThread?.interrupt()
            reconnectionThread = null
        }
    }

    /**
     * Zeroing millisRemaining also makes an interrupted countdown go straight to a connect.
     */
    private fun resetAttempts() {
        attemptCount.set(0)
        nextDelayMs.set(0)
        millisRemaining.set(0)
        lastResetMillis.set(systemTimeService.currentTimeMillis())
    }

    /**
     * suspended is cleared before the start, so the task does not choose the endless wait.
     */
    private fun resumeReconnect() {
        log.info(TAG, "Resuming reconnect...")
        suspended.set(false)
        resetAttempts()
        startReconnectionThread()
        suspendSubject.onNext(isSuspended())
    }

    internal fun updateNextDelay() {
        var delay: Int
        // Connected and authenticated is treated like suspended: wait five minutes, then check
        // again.
        if (isSuspended() || (xmppConnection.isConnected && xmppConnection.isAuthenticated)) {
            delay = SUSPENDED_DELAY_MS
        } else {
            // One second more per attempt from 3 s: attempt 1 gives 3000, attempt 4 gives 6000,
            // attempt 0 gives 2000, attempt 9 gives 11000, capped to 10000.
            delay = (attemptCount.get() - 1) * DELAY_STEP_MS + INITIAL_DELAY_MS
            if (delay > MAX_DELAY_MS) {
                delay = MAX_DELAY_MS
            }
        }
        nextDelayMs.set(delay)
    }

    /**
     * Idempotent; a countdown already running keeps its remaining time, but with no attempt wanted
     * it is slept in one step.
     */
    internal fun suspendReconnect() {
        if (!isSuspended()) {
            log.info(TAG, "Suspending reconnect...")
            suspended.set(true)
            updateNextDelay()
            suspendSubject.onNext(isSuspended())
        }
    }

    private object ConnectionStatusMapper : Function<NetworkInformation, Boolean> {
        override fun apply(info: NetworkInformation): Boolean {
            return info.connected
        }
    }

    /**
     * Lets only connected states through.
     */
    private object TrueFilter : Predicate<Boolean> {
        override fun test(value: Boolean): Boolean {
            return value
        }
    }

    companion object {
        private val TAG = "ReconnectionListener"

        val INITIAL_DELAY_MS = TimeUnit.SECONDS.toMillis(3).toInt()
        val DELAY_STEP_MS = TimeUnit.SECONDS.toMillis(1).toInt()
        val MAX_DELAY_MS = TimeUnit.SECONDS.toMillis(10).toInt()
        /**
         * Also used as the wait whenever no reconnect is wanted.
         */
        val SUSPENDED_DELAY_MS = TimeUnit.MINUTES.toMillis(5).toInt()
        val SUSPEND_THRESHOLD_MS = TimeUnit.SECONDS.toMillis(20).toInt()

        internal fun getMillisRemaining(m: ReconnectionManager): Int {
            return m.millisRemaining.get()
        }

        /**
         * An attempt is wanted only while not done, not suspended, and not both authenticated and
         * connected.
         */
        internal fun shouldAttemptReconnect(m: ReconnectionManager): Boolean {
            return !m.isDone() && !m.isSuspended() && (!m.xmppConnection.isAuthenticated || !m.xmppConnection.isConnected)
        }
    }
}
