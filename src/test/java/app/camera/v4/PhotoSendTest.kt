package app.camera.v4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.chat.ui.AnnChat
import app.connection.Screens
import com.syvario.uc.R
import com.syvario.uc.ui.photo.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * A photo taken in the camera screen the chat opens is saved, offered for review, and once approved sent in the
 * chat with its thumbnail.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSendTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun anApprovedPhotoIsSentInTheChat() {
        val chat = AnnChat()
        val sent = chat.messagesToService()
        val host = screens.open(AppCompatActivity::class.java).setup().get()
        val fragment = chat.open(host)

        val camera = screens.open(CameraActivity::class.java, Intent(host, CameraActivity::class.java)
                .putExtra("conversation_id", "ann@example.org")).setup().get()
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // What the capture screen's camera callback runs with the picture's bytes.
        SavePictureTask(camera, jpeg.toByteArray()).run()
        shadowOf(Looper.getMainLooper()).idle()
        camera.findViewById<android.view.View>(R.id.photoOkButton).performClick()
        assertTrue(camera.isFinishing)
        fragment.onActivityResult(101, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val message = sent.single { it.what == R.id.message_chat_media_send }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        assertEquals("ann@example.org", message.data.getString("to"))
        assertTrue(message.data.getSerializable("media") != null && message.data.getSerializable("thumbnailMedia") != null)
    }
}
