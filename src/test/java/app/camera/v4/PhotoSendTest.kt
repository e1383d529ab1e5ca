package app.camera.v4

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Message2
import app.chat.ui.ActionPanelLauncher
import app.chat.ui.AnnChat
import app.connection.ConnectionService
import app.connection.DaggerXmppComponent
import app.connection.Screens
import app.connection.waitFor
import app.media.cache.MediaCache
import app.media.iq.MediaInfo
import app.media.iq.MediaIq
import app.media.iq.OutOfBandExtension
import com.j256.ormlite.dao.Dao
import com.squareup.picasso.Picasso
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.photo.CameraActivity
import com.syvario.uc.ui.photo.ImageActivity
import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.util.StringUtils
import org.jivesoftware.smackx.bytestreams.ibb.packet.Close
import org.jivesoftware.smackx.bytestreams.ibb.packet.Data
import org.jivesoftware.smackx.bytestreams.ibb.packet.DataPacketExtension
import org.jivesoftware.smackx.bytestreams.ibb.packet.Open
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import xmpp.reconnect.t0
import y1.c.a.u
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Photos in a chat: one taken from the action panel's take-photo button shows in the review and goes, once approved, to
 * the server's media service (its details, its thumbnail and the photo) and to Ann, and shows in the chat as sent; the
 * message the app sends for it, received by another user of the app, shows in the chat with its thumbnail and opens in
 * the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSendTest {
    @get:Rule
    val screens = Screens()

    /**
     * Stands for the server and its media service (media.example.org): it keeps what the app sends, takes the files of
     * an upload over the in-band bytestreams the app opens, and sends the files it [holds] (photo and thumbnail by media
     * id) over the bytestream the app opens for a download, then closes it. What it sends reaches the connection's
     * collectors and listeners as Smack's packet reader hands it on.
     */
    private class MediaServer(private val holds: Map<UUID, Pair<ByteArray, ByteArray>> = emptyMap()) : t0(u("example.org")) {
        val sent = CopyOnWriteArrayList<Packet>()
        /** The bytes that came over each bytestream the app opened, by session id. */
        val received = ConcurrentHashMap<String, ByteArrayOutputStream>()
        private val downloads = ConcurrentHashMap<String, ByteArray>()
        private val collect = PacketCollector::class.java.getDeclaredMethod("processPacket", Packet::class.java).apply { isAccessible = true }

        override fun getUser() = "me@example.org/phone"

        override fun sendPacket(packet: Packet) {
            sent.add(packet)
            if (packet !is IQ || packet.type != IQ.Type.SET) return
            val asked = (packet as? MediaIq)?.info
            if (asked != null && asked.action != MediaInfo.Action.UPLOAD) {
                val thumbnail = asked.action == MediaInfo.Action.DOWNLOAD_THUMBNAIL
                val files = holds.getValue(asked.uuid)
                downloads[if (thumbnail) asked.thumbnailSid else asked.mediaSid] = if (thumbnail) files.second else files.first
                receive(MediaIq(MediaInfo().apply {
                    uuid = asked.uuid; mime = "image/jpeg"; thumbnailMime = "image/jpeg"; createdAt = Date(); creatorJid = "ann@example.org"
                }).apply { type = IQ.Type.RESULT; packetID = packet.packetID; from = packet.to })
                return
            }
            if (packet is Open) received[packet.sessionID] = ByteArrayOutputStream()
            if (packet is Data) received.getValue(packet.dataPacketExtension.sessionID).write(packet.dataPacketExtension.decodedData)
            receive(IQ.createResultIQ(packet))
            if (packet is Open) downloads[packet.sessionID]?.let { file ->
                file.toList().chunked(4096).forEachIndexed { seq, block ->
                    receive(Data(DataPacketExtension(packet.sessionID, seq.toLong(), StringUtils.encodeBase64(block.toByteArray())))
                        .apply { from = packet.to; to = user })
                }
                receive(Close(packet.sessionID).apply { from = packet.to; to = user })
            }
        }

        private fun receive(packet: Packet) {
            packetCollectors.forEach { collect.invoke(it, packet) }
            recvListeners.values.forEach { it.notifyListener(packet) }
        }
    }

    private fun jpeg(width: Int, height: Int) =
        ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    /**
     * Signed in over [server], with Ann's chat, and the messaging service bound with the handlers that the sign-in
     * registers on it.
     */
    private fun annChatOver(server: MediaServer): AnnChat {
        // Picasso keeps the loader of the first application that the test process made; this app installs its own, as
        // the app does in a process of its own.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        CoreApplication::class.java.getDeclaredMethod("installImageLoader").apply { isAccessible = true }.invoke(CoreApplication.instance)
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val chat = AnnChat(server)
        chat.graph.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        val session = chat.graph.xmppConnectionComponentServiceProvider.get().connectionComponent as DaggerXmppComponent
        val login = chat.graph.connectionServiceProvider.get()
        ConnectionService.setupComponents(login.logger, login.context, login.dispatcher, login.initTasks, server, session.getAccountStore(),
            session.getPresenceTracker(), session.getDataStore(), session.mediaManager(), login.connectionOptions, session.getConnectionManager(), login.storage,
            login.avatarManager, login.badgeManager, login.deviceInfo, login.contactListener, login.eventSource)
        // The image cache directory that the session's CleanupTask makes at its start.
        File(session.mediaCacheDirectoryProvider.get()).mkdirs()
        return chat
    }

    /**
     * The rows of the chat's list, laid out, once the image loader's threads have had another tenth of a second: they
     * hand on finished images after a delay, which runs on the looper clock.
     */
    private fun rows(activity: Activity): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = activity.findViewById<RecyclerView>(R.id.conversation_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Signed in over [server] with Ann's chat open on a device with a camera, takes a photo from the action panel's
     * take-photo button, sees it in the review and approves it, and waits until it is sent; returns the chat and its
     * screen.
     */
    private fun takePhotoInAnnsChat(server: MediaServer): Pair<AnnChat, FragmentActivity> {
        // A device with a back camera that the app may use, and a server that takes media.
        val app = CoreApplication.instance
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val chat = annChatOver(server)
        chat.graph.settingsStoreProvider.get().putBoolean("supportMedia", true)
        val activity = chat.openScreen(screens).requireActivity()

        ActionPanelLauncher(activity, "ann@example.org")
        activity.supportFragmentManager.executePendingTransactions()
        val takePhoto = activity.supportFragmentManager.findFragmentByTag("ActionPanel")!!.requireView().findViewById<View>(R.id.take_photo)
        waitFor("taking a photo is enabled") { takePhoto.isEnabled }
        takePhoto.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        assertEquals("ann@example.org", started.intent.getStringExtra("conversation_id"))

        val cameraScreen = screens.open(CameraActivity::class.java, started.intent).setup()
        // What the capture screen's camera callback runs with the picture's bytes.
        SavePictureTask(cameraScreen.get(), jpeg(40, 30)).run()
        // The screen turns while the photo is reviewed.
        for (turned in listOf(false, true)) {
            if (turned) cameraScreen.recreate()
            waitFor("the review shows the photo, turned: $turned") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                cameraScreen.get().findViewById<ImageView>(R.id.cameraReview)?.drawable != null
            }
        }
        val camera = cameraScreen.get()
        assertEquals(View.GONE, camera.findViewById<View>(R.id.progress_spinner).visibility)
        camera.findViewById<View>(R.id.photoOkButton).performClick()
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        shadowOf(activity).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        val messages = chat.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java)
        waitFor("the photo is stored as sent") { messages.queryForAll().singleOrNull()?.mediaSendingState == Message2.SendingState.SENT }
        return chat to activity
    }

    @Test
    fun aPhotoTakenFromThePanelIsSentInTheChat() {
        val server = MediaServer()
        val (chat, activity) = takePhotoInAnnsChat(server)

        // The media service gets the photo's details, then the thumbnail and the photo; Ann gets the photo's message; the
        // chat shows the photo as sent.
        val messages = chat.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java)
        val upload = server.sent.filterIsInstance<MediaIq>().single().info
        val cached = chat.graph.cachingMediaRepositoryProvider.get().getMedia(upload.uuid.toString())!!
        val photo = chat.graph.cryptoProvider.get().decryptStream(File(cached.uri).inputStream()).readBytes()
        assertArrayEquals(photo, server.received.getValue(upload.mediaSid).toByteArray())
        assertTrue(server.received.getValue(upload.thumbnailSid).size() > 0)
        val message = server.sent.filterIsInstance<Message>().single()
        assertEquals("ann@example.org", message.to)
        assertEquals(upload.uuid, (message.getExtension("x", "jabber:x:oob") as OutOfBandExtension).fileId)
        assertEquals(Message2.MessageType.OUTGOING_MEDIA, messages.queryForAll().single().messageType)
        waitFor("the chat shows the photo") { rows(activity).any { it.findViewById<View>(R.id.thumbnail) != null } }
    }

    @Test
    fun aPhotoSentFromTheAppShowsInTheOtherUsersChatAndOpensInTheViewer() {
        val holds = ConcurrentHashMap<UUID, Pair<ByteArray, ByteArray>>()
        val server = MediaServer(holds)
        val (chat, activity) = takePhotoInAnnsChat(server)

        // The media service holds the photo and thumbnail it was sent; the other user's app has neither (the cache emptied
        // as a sign-out empties it). The photo's message as that app's listener gets it: here it comes from Ann, under an
        // id of its own (this app keeps the sent one under its id).
        val upload = server.sent.filterIsInstance<MediaIq>().single().info
        holds[upload.uuid] = server.received.getValue(upload.mediaSid).toByteArray() to server.received.getValue(upload.thumbnailSid).toByteArray()
        (chat.graph.cachingMediaRepositoryProvider.get().delegate as MediaCache).evict()
        val session = chat.graph.xmppConnectionComponentServiceProvider.get().connectionComponent as DaggerXmppComponent
        session.messagePacketListenerProvider.get().processPacket(server.sent.filterIsInstance<Message>().single().apply {
            from = "ann@example.org/desk"
            to = "me@example.org/phone"
            packetID = UUID.randomUUID().toString()
        })
        lateinit var row: View
        waitFor("the chat shows the photo's thumbnail") {
            rows(activity).filter { it.findViewById<View>(R.id.thumbnail) != null }.getOrNull(1)?.also { row = it }
                ?.findViewById<View>(R.id.thumbnail_progress)?.visibility == View.GONE
        }
        assertEquals(View.GONE, row.findViewById<View>(R.id.error_text).visibility)

        row.findViewById<View>(R.id.thumbnail).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, opened.component!!.className)
        val viewer = screens.open(ImageActivity::class.java, opened).setup().get()
        val flipper = viewer.findViewById<ViewFlipper>(R.id.image_result_view)
        waitFor("the viewer shows the photo") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            flipper.currentView.id == R.id.image_view
        }
    }
}
