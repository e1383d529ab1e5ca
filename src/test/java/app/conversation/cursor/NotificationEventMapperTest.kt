package app.conversation.cursor

import android.app.NotificationManager
import android.content.Context
import android.os.PowerManager
import app.alerts.DatabaseHelper
import app.chat.visible.LastVisibleConversationHolder
import app.contact.cache.ContactRepository
import app.contact.cache.ContactResources
import app.contact.cache.LocalContactService
import app.content.rx.ContentChangeNotifier
import app.conversation.ConversationIconResolver
import app.device.notify.NotificationManagerHolder
import app.device.notify.NotificationSender
import app.log.Slf4jLogger
import app.notification.alert.NewMessageNotifier2
import app.notification.alert.NotificationAction
import app.notification.alert.NotificationStringProvider
import app.roster.search.AvatarUriUtils
import app.settings.SettingsStore
import app.util.ItemAdded
import app.util.Placeholder
import app.util.Removed
import app.util.UriUtils
import com.squareup.picasso.Picasso
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.util.Date

/** The connection's notification task posts a notification for each added row and takes it down when the row goes. */
@RunWith(RobolectricTestRunner::class)
class NotificationEventMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val uriUtils = UriUtils(context.packageName, context.packageManager, log)
    private val changes = ContentChangeNotifier(context.contentResolver)
    private val database = DatabaseHelper(log, context, null)
    private val contacts = ContactRepository(changes, database, ContactResources(context.resources), log)
    private val localContacts = LocalContactService(ContactResources(context.resources), changes, SettingsStore(database, changes, log), contacts, log)
    private val avatars = AvatarUriUtils(uriUtils, contacts)
    private val imageLoader = NotificationImageLoader(log, notificationManager, Picasso.Builder(context).build(), uriUtils, avatars, changes)
    private val controller = NotificationListController(Placeholder(), log, ConversationStore(database, localContacts, changes),
            NewMessageNotifier2(context, imageLoader, NotificationSender(NotificationManagerHolder(notificationManager),
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager), uriUtils),
            LastVisibleConversationHolder(),
            NewMessageNotificationFactory(ConversationIconResolver(avatars, context.resources, uriUtils),
                    NotificationStringProvider(context, uriUtils), localContacts, contacts),
            CoreApplication.instance.appComponent.analyticsProvider.get())

    private val notification = NewMessageNotification(
            7, "Ward 5: ", "room-7", null, URI.create("any://any.com"), URI.create("any://any.com"), 0,
            "ticker", "New message", 0, NewMessageNotification.Priority.NORMAL, Date(1000),
            NotificationAction("room-7", null, 12), NotificationAction(null, null, 12), false)

    @Test
    fun postsAnAddedRowAndCancelsARemovedOne() {
        val mapper = NotificationEventMapper(controller)

        val shown = mapper.apply(ItemAdded(notification)).subscribe()
        assertNotNull(shadowOf(notificationManager).getNotification("NewMessageNotification", 7))

        val removed = mapper.apply(Removed(notification)).blockingFirst()
        assertEquals(notification, removed.value)
        assertNull(shadowOf(notificationManager).getNotification("NewMessageNotification", 7))
        shown.dispose()
    }
}
