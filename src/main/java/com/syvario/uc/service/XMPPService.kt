/*
 * Runs as a bound and started Android service. It wires injected message handlers behind a
 * Messenger for clients, opens the database, and may attempt an automatic connect at creation.
 * initialize subscribes to two event streams that move the service into and out of the foreground
 * on the main thread, and it does so only once until onDestroy resets the flag. All Rx
 * subscriptions share one CompositeDisposable, which is cleared before each fresh initialize and
 * in onDestroy. Errors from the streams and from the connect attempt are logged, not rethrown.
 */
package com.syvario.uc.service

import android.app.Service
import android.content.Intent
import android.os.HandlerThread
import android.os.IBinder
import android.os.Messenger
import com.syvario.uc.core.app.CoreApplication
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import app.call.Conversation
import app.call.ServiceBinder
import app.call.Session
import app.call.StartForegroundNotificationEvent
import app.call.StopForegroundEvent
import app.connection.ConnectionService
import app.connection.ConnectionState
import app.connection.XmppMessageHandler
import app.handlers.CompositeHandler
import app.connectivity.ConnectionStateSource
import app.alerts.DatabaseHelper
import app.log.Logger2
import app.settings.PreferenceHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class XMPPService : Service() {

    @Inject @JvmField
    var foregroundController: CompositeHandler? = null

    @Inject @JvmField
    var sessionManager: XmppMessageHandler? = null

    // Injected but not used directly.
    @Inject @JvmField
    var handlerThread: HandlerThread? = null

    @Inject @JvmField
    var primaryConnection: Session? = null

    @Inject @JvmField
    var secondaryConnection: Conversation? = null

    @Inject @JvmField
    var loginService: ConnectionService? = null

    @Inject @JvmField
    var autoReconnectPolicy: ConnectionStateSource? = null

    @Inject @JvmField
    var logger: Logger2? = null

    @Inject @JvmField
    var preferences: PreferenceHelper? = null

    @Inject @JvmField
    var database: DatabaseHelper? = null

    private var messenger: Messenger? = null

    private var initialized = false

    private var subscriptions = CompositeDisposable()

    override fun onCreate() {
        // Injection comes first because every later step reads injected fields; the same service
        // instance is passed as both ServiceBinder arguments.
        CoreApplication.instance.getAppComponent().session2(ServiceBinder(this, this)).inject(this)
        logger?.info(TAG, "Creating XMPPService....")

        preferences?.apply {
            if(preferences.getBoolean("ApplicationTerminated", false)!!){
                logger?.info(TAG, "[OS Activity] [AppTerminated]")
                setApplicationTerminated(false)
            }
        }
        database?.apply {
            if(!isOpen){
                // An open failure is logged and swallowed, so service creation continues without
                // an open database.
                try {
                    open()
                } catch (t: Throwable){
                    logger?.error(TAG, "Unable to open database", t)
                }
            }
        }
        // sessionManager must be injected here, or the !! throws. The Messenger then dispatches
        // incoming client messages to foregroundController.
        foregroundController?.addHandlers(sessionManager!!)
        messenger = Messenger(foregroundController)
        initialize()
        // Connects only when a token exists and loginService is present. The attempt runs on the
        // io scheduler and ends with TimeoutException after 20 seconds. Timeouts are logged as
        // info and other errors as errors, while successful states are ignored.
        if(autoReconnectPolicy?.hasToken() == true && loginService != null) {
            logger?.info(TAG, "Attempting automatic reconnect on create....")
            subscriptions.add(loginService!!.connectObservable(
                    reason = null,
                    forceConnect = true,
                    listener = null)
                    .timeout(20, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IgnoreResultConsumer) { t ->
                        if(t is TimeoutException){
                            logger?.info(TAG, "[XMPPLogin][TimeOut]")
                        } else {
                            logger?.error(TAG, "Error", t)
                        }})
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returns null if onCreate has not yet built the Messenger.
        return messenger?.binder
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        logger?.info(TAG, "Starting XMPPService....")
        // Repeated start commands only log, because initialize returns early once set up.
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if it
        // is killed.
        initialize()
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        logger?.debug(TAG, "Stopping XMPPService...")
        // Clearing disposes every held subscription, including a pending connect. Resetting
        // initialized lets a later initialize subscribe again.
        subscriptions.clear()
        stopForeground(true)
        preferences?.setApplicationTerminated(false)
        initialized = false
    }

    private fun initialize() {
        if(initialized){
            return
        }
        logger?.info(TAG,"Initializing XMPPService....")
        // Drops any subscriptions still held so a rerun never stacks duplicate foreground
        // observers.
        subscriptions.clear()

        // Start events pass through ValidNotificationFilter before startForeground, which requires
        // a nonzero notification id.
        primaryConnection?.let { connection ->
            // Falls back to an empty source when the connection has none.
            val observer = (connection.subject ?: Observable.empty<StartForegroundNotificationEvent>())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).filter(ValidNotificationFilter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                startForeground(it.id, it.notification)
            }, ErrorHandler(0, this@XMPPService))
            subscriptions.add(observer)
        }

        // Each stop event calls stopForeground, passing along whether the notification should be
        // removed too.
        secondaryConnection?.let { connection ->
            val observer = (connection.subject ?: Observable.empty<StopForegroundEvent>())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                stopForeground(it.removeNotification)
            }, ErrorHandler(1, this@XMPPService))
            subscriptions.add(observer)
        }

        // Set only after both streams are subscribed, so an early return never skips them.
        initialized = true
    }

    /**
     * For example, an event with id 5 passes, while an event with id 0 is dropped.
     */
    object ValidNotificationFilter : Predicate<StartForegroundNotificationEvent>{
        override fun test(event: StartForegroundNotificationEvent): Boolean {
            return event.id != 0
        }
    }

    /**
     * Chooses the log message by mode: 0 for the start stream and 1 for the stop stream, and any
     * other mode logs nothing. The cast expects each consumed value to be a Throwable.
     */
    class ErrorHandler<T>(private val mode: Int, private val service: XMPPService): Consumer<T> {
        override fun accept(t: T) {
            when(mode) {
                0 -> {
                    service.logger?.error(TAG, "Error while starting notification", t as Throwable)
                }
                1 -> {
                    service.logger?.error(TAG, "Error while stopping foreground", t as Throwable)
                }
            }
        }
    }

    /**
     * Discards each connection state emitted by the connect attempt, since only its errors are
     * acted on.
     */
    object IgnoreResultConsumer: Consumer<ConnectionState>{
        override fun accept(t: ConnectionState) {
        }
    }

    companion object {
        /**
         * Also used by the nested ErrorHandler through its service reference.
         */
        private const val TAG = "XMPPService"
    }
}
