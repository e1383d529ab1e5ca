package app.camera.v4

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Looper
import android.view.View
import app.chat.ui.ActionPanelLauncher
import app.chat.ui.AnnChat
import app.connection.Screens
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.photo.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.ByteArrayOutputStream

/**
 * The chat's action panel takes a photo: its take-photo button opens the camera screen for the chat, and the photo
 * taken there, once approved, is sent in the chat with its thumbnail.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSendTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aPhotoTakenFromThePanelIsSentInTheChat() {
        // A device with a back camera that the app may use, and a server that takes media.
        val app = CoreApplication.instance
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val chat = AnnChat()
        chat.graph.accountProvider4.get().putBoolean("supportMedia", true)
        val sent = chat.messagesToService()
        val activity = chat.openScreen(screens).requireActivity()

        ActionPanelLauncher(activity, "ann@example.org")
        activity.supportFragmentManager.executePendingTransactions()
        val takePhoto = activity.supportFragmentManager.findFragmentByTag("ActionPanel")!!.requireView().findViewById<View>(R.id.take_photo)
        waitFor("taking a photo is enabled") { takePhoto.isEnabled }
        takePhoto.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        assertEquals("ann@example.org", started.intent.getStringExtra("conversation_id"))

        val camera = screens.open(CameraActivity::class.java, started.intent).setup().get()
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // What the capture screen's camera callback runs with the picture's bytes.
        SavePictureTask(camera, jpeg.toByteArray()).run()
        shadowOf(Looper.getMainLooper()).idle()
        camera.findViewById<View>(R.id.photoOkButton).performClick()
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        shadowOf(activity).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val message = sent.single { it.what == R.id.message_chat_media_send }
        assertEquals("ann@example.org", message.data.getString("to"))
        assertTrue(message.data.getSerializable("media") != null && message.data.getSerializable("thumbnailMedia") != null)
    }
}
