/*
 * Groups eleven already-built app-wide components into one object so they can be handed around as
 * a single value. It has no logic of its own: each constructor parameter is exposed as a read-only
 * property, and nothing here creates, starts or orders them. Some property names differ from their
 * types, e.g. notificationApplicationTask holds a NotificationChannelInitializer.
 */
package app.chat

import app.call.incoming2.IncomingCallReceiver
import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.signaling.connection.PretimeoutHandler
import app.voice.call.AccessoriesManager
import app.connectivity.DnsCacheCleaner
import app.crash.LoggingUncaughtExceptionHandler
import app.conversation.cursor.NotificationChannelInitializer
import app.voice.call3.PanicBroadcastReceiver
import app.pin.expiry.PinExpirationChecker
import app.sessiontimeout.SessionTimeoutHandler

class AppDependencies(
  val loggingUncaughtExceptionHandler: LoggingUncaughtExceptionHandler,
  val pretimeoutHandler: PretimeoutHandler,
  val notificationApplicationTask: NotificationChannelInitializer,
  val dnsCacheCleaner: DnsCacheCleaner,
  val signalingCoreManager: SignalingCoreManager,
  val pinExpirationHandler: PinExpirationChecker,
  val sessionTimeoutHandler: SessionTimeoutHandler,
  val accessoriesManager: AccessoriesManager,
  val signalingProcessor: SignalDispatcher,
  val notificationActionHandler: IncomingCallReceiver,
  val panicBroadcastService: PanicBroadcastReceiver
)
