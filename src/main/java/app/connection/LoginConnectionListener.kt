/*
 * Turns Smack ConnectionListener callbacks into XmppConnectionComponentService.setStatus calls, so
 * the status stream follows the connection. It sets CONNECTED after a reconnect, DISCONNECTED on
 * failure or error, INACTIVE on close, RESUMING or RECONNECTING when a retry is due, and PAUSED
 * through b(). On reconnection it either takes a short path that re-registers the device in the
 * background, or it reloads resource, roster, discovery, settings, bookmarks, token and gateways
 * before registering and announcing presence. The lastResource, previousIPAddress and
 * previousAccessPoint settings carry state between callbacks.
 */
package app.connection

import android.annotation.SuppressLint
import app.alerts.Contact
import app.auth.token.TokenService
import app.bookmarks.BookmarkService
import app.call.incoming2.SignalingGatewayManager
import app.contacts.db.tasks.PresenceUpdater
import app.discovery.ServiceFeaturesUpdater
import app.log.Logger2
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.settings.SettingsStore
import app.settings2.SettingsProcessor
import app.util.NetworkAddressResolver
import app.util.XmppStateFormatter
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jivesoftware.smack.util.StringUtils
import xmpp.reconnect.t0
import org.jivesoftware.smack.ConnectionListener

class LoginConnectionListener(
    val bookmarkService: BookmarkService,
    val configurationRepository: SettingsStore,
    val deviceRegistration: DeviceRegistration,
    val discoveryFeaturesService: ServiceFeaturesUpdater,
    val log: Logger2,
    val presenceService: PresenceUpdater,
    val resourceFactory: ClientIdentifierBuilder,
    val settingsProcessor: SettingsProcessor,
    val signalingGatewayManager: SignalingGatewayManager,
    val tokenService: TokenService,
    val connection: t0,
    val xmppConnectionComponentService: XmppConnectionComponentService,
    val networkUtils: NetworkAddressResolver
) : ConnectionListener {

    /**
     * Everything except the short path's background work runs on the calling thread.
     * tokenService.requestToken().blockingGet() below blocks that thread until the token request
     * finishes or fails.
     */
    @SuppressLint("CheckResult")
    override fun reconnectionSuccessful() {
        try {
            // When connection.K is true, only the status changes and the device is re-registered
            // in the background. The resource check, the reloads, token, gateways and presence
            // update below are all skipped.
            if (connection.K) {
                log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.CONNECTED))
                xmppConnectionComponentService.setStatus(ConnectionState2.CONNECTED)
                // Runnable 0 is the Completable body and runnable 1 is the completion callback. So
                // register() and the clearing of the saved address and access point happen only if
                // the body completes; an error is only logged.
                Completable.fromAction(LoginConnectionRunnable(0, this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        LoginConnectionRunnable(1, this),
                        object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                log.error(TAG, "Error", e)
                            }
                        }
                    )
                return
            }
            // Example: a user "user@host/phone" gives the resource "phone". If lastResource is
            // also "phone", samePrincipal becomes true. A null resource is never treated as the
            // same principal.
            var samePrincipal = false
            val oldJID = connection.user
            val newJID: String? = StringUtils.parseResource(oldJID)
            if (newJID != null && newJID == configurationRepository.getSetting("lastResource").f(null)) {
                samePrincipal = true
            }
            // The resource is saved before any reload, so the next reconnect compares against it
            // even if a later step throws.
            configurationRepository.putSetting("lastResource", newJID)
            connection.o_2.w = resourceFactory.buildUserAgent(newJID)
            connection.roster.reload()
            discoveryFeaturesService.refresh()
            // This is skipped only when the resource is unchanged and bookmarks are not ready. A
            // changed resource always reloads settings and bookmarks.
            if (!samePrincipal || bookmarkService.isBookmarksReady()) {
                settingsProcessor.loadSettings()
                try {
                    bookmarkService.loadBookmarks()
                } catch (e: Exception) {
                    bookmarkService.performanceMonitor.record(
                        TraceEvent.BOOKMARKS,
                        TraceErrorType.ERROR,
                        "Error loading bookmarks"
                    )
                    bookmarkService.log.error("BookmarkService", "Error reloading bookmarks", e)
                }
            }
            // A changed resource needs a new token and fresh gateways.
            if (!samePrincipal) {
                // Token and gateway failures are caught separately, so one failing does not stop
                // the other or the device registration. Only RuntimeException is caught here;
                // anything else reaches the outer handler.
                try {
                    tokenService.requestToken().blockingGet()
                } catch (e: RuntimeException) {
                    log.error(TAG, "Unable to retrieve new JWT token", e)
                }
                try {
                    signalingGatewayManager.refreshGateways()
                } catch (e: RuntimeException) {
                    log.error(TAG, "Unable to refresh gateways.", e)
                }
            }
            // Register our device with the server.
            deviceRegistration.lastRegistration = null
            deviceRegistration.register()
            // Set and update presence.
            presenceService.updatePresence(
                Contact.Presence.AVAILABLE,
                Contact.Presence.AVAILABLE.toString(),
                null
            )
            // CONNECTED is set only after registration and presence, so status subscribers see it
            // after that work is done. setStatus does not emit it again if the status is already
            // CONNECTED.
            log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.CONNECTED))
            xmppConnectionComponentService.setStatus(ConnectionState2.CONNECTED)
            if (connection.o_2.q) {
                connection.C(y1.c.a.d1.b.e(true))
            }
        } catch (e: Exception) {
            // Any exception not caught above, including one from the status update, is handed to
            // connection.v rather than leaving the callback.
            connection.v(e)
        }
    }

    /**
     * This is not part of ConnectionListener; callers invoke it directly to move the status to
     * PAUSED.
     */
    fun b() {
        log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.PAUSED))
        xmppConnectionComponentService.setStatus(ConnectionState2.PAUSED)
    }

    override fun reconnectionFailed(e: Exception) {
        log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.DISCONNECTED))
        xmppConnectionComponentService.setStatus(ConnectionState2.DISCONNECTED)
    }

    override fun connectionClosedOnError(e: Exception) {
        log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.DISCONNECTED))
        xmppConnectionComponentService.setStatus(ConnectionState2.DISCONNECTED)
        // Saves the address and access point at the moment of the error. They stay stored until
        // the short reconnect path overwrites them with empty strings.
        val (previousIPAddress, previousAccessPoint) = networkUtils.getNetworkStatus()
        configurationRepository.putSetting("previousIPAddress", previousIPAddress)
        configurationRepository.putSetting("previousAccessPoint", previousAccessPoint)
    }

    override fun connectionClosed() {
        log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.INACTIVE))
        // The component is cleared first, so INACTIVE is emitted with a null component, which
        // HAS_COMPONENT then filters out.
        xmppConnectionComponentService.connectionComponent = null
        xmppConnectionComponentService.setStatus(ConnectionState2.INACTIVE)
    }

    override fun reconnectingIn(n: Int) {
        // Only the final countdown tick, where n == 0, changes state; earlier ticks are ignored.
        if (n == 0) {
            if (xmppConnectionComponentService.status == ConnectionState2.RECONNECTING) {
                log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.RECONNECTING))
            } else {
                log.info(TAG, XmppStateFormatter.formatState(ConnectionState2.RESUMING))
            }
            // RECONNECTING is kept; any other current state becomes RESUMING.
            xmppConnectionComponentService.setStatus(
                if (xmppConnectionComponentService.status != ConnectionState2.RECONNECTING)
                    ConnectionState2.RESUMING
                else
                    ConnectionState2.RECONNECTING
            )
        }
    }

    /**
     * Index 0 runs observeStatus() as the background body, and index 1 runs the post-completion
     * work. Any other index throws NullPointerException.
     */
    private class LoginConnectionRunnable(
        private val index: Int,
        private val listener: LoginConnectionListener
    ) : Action {
        override fun run() {
            when (index) {
                0 -> listener.xmppConnectionComponentService.observeStatus()
                1 -> {
                    listener.deviceRegistration.register()
                    listener.configurationRepository.putSetting("previousIPAddress", "")
                    listener.configurationRepository.putSetting("previousAccessPoint", "")
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        private const val TAG = "ExtendedLoginConnectionListener"
    }
}
