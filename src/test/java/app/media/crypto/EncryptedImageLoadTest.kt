package app.media.crypto

import android.graphics.Bitmap
import android.net.Uri
import com.squareup.picasso.Picasso
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/** The app's image loader (Picasso.get(), set up at the start) decrypts the media cache's encrypted files. */
@RunWith(RobolectricTestRunner::class)
class EncryptedImageLoadTest {

    @Test
    fun theImageLoaderDecryptsAnEncryptedFile() {
        val app = CoreApplication.instance
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val file = File(app.cacheDir, "photo.enc")
        app.appComponent.cryptoProvider.get().encryptStream(file.outputStream()).use { it.write(png) }

        var bitmap: Bitmap? = null
        // Picasso's get() may not run on the main thread.
        thread { bitmap = Picasso.get().load(Uri.fromFile(file)).get() }.join()

        assertEquals(7, bitmap!!.width)
        assertEquals(3, bitmap!!.height)
    }
}
