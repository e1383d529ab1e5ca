/*
 * Groups the collaborators a chat activity works with into one holder of read-only properties.
 * These are the activity, the receipt queue, avatar and image loading, the event bus, settings,
 * the XMPP service connection, connectivity state, analytics, the clipboard, logging and
 * phone-link handling. It holds only references and has no behaviour of its own. The
 * CompositeDisposable it carries is a single container into which Rx subscriptions can be
 * collected and disposed together.
 */
package app.chat.ui

import android.app.Activity
import android.content.ClipboardManager
import app.di.factory.PhoneLinkifier
import app.connectivity.ConnectionStateSource
import app.event.EventBusWrapper
import app.log.Logger2
import app.receipt.ReceiptQueue
import app.roster.search.AvatarLoader
import app.service.connection.XmppServiceConnection
import app.settings.SettingsStore
import app.ui.Analytics

internal class ChatActivityDependencies(
    val readReceiptQueueService: ReceiptQueue,
    val activity: Activity,
    val avatarLoader: AvatarLoader,
    val eventBus: EventBusWrapper,
    val configurationRepository: SettingsStore,
    val picasso: com.squareup.picasso.Picasso,
    val subscriptions: io.reactivex.rxjava3.disposables.CompositeDisposable,
    val xmppServiceConnection: XmppServiceConnection,
    val connectionStatusService: ConnectionStateSource,
    val analytics: Analytics,
    val clipboardManager: ClipboardManager,
    val log: Logger2,
    val customClickLinks: PhoneLinkifier
)
