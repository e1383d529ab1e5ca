/*
 * Decodes and writes encrypted image files. decodeSampledBitmap opens a URI, decrypts it and
 * decodes a bitmap, first reading only its bounds to pick a downsampling factor. saveRotatedJpeg
 * decodes JPEG bytes, rotates the picture by its EXIF orientation, and writes it re-encoded and
 * encrypted to a new temp file under imageTemp.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.io.provider.UriFileOpener
import app.log.Logger2
import app.prefs.Crypto
import com.j256.ormlite.misc.IOUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URI
import java.security.GeneralSecurityException
import kotlin.math.floor
import kotlin.math.min

class PhotoUtils(
    @JvmField val crypto: Crypto,
    private val fileStreamFactory: UriFileOpener,
    private val imageTemp: String,
    @JvmField val log: Logger2,
    @JvmField val ioUtils: FileUtils
) {

    /**
     * Any failure in opening, decrypting or decoding is logged and returned as null.
     */
    fun decodeSampledBitmap(
        uri: URI,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        try {
            val options = BitmapFactory.Options().apply {
                // inSampleSize stays at its default unless both requested sizes are positive, so
                // zero or negative sizes decode at full size.
                inJustDecodeBounds = false
                // Calculate inSampleSize
                if (reqHeight > 0 && reqWidth > 0) {
                    val boundsOptions = BitmapFactory.Options()
                    // This pass fills only outHeight and outWidth, without pixels.
                    boundsOptions.inJustDecodeBounds = true

                    // Each pass opens and decrypts the file anew, since the first decode consumes
                    // its stream.
                    fileStreamFactory.openStream(uri).use { fileStream ->
                        crypto.decryptStream(fileStream).use { stream ->
                            BitmapFactory.decodeStream(stream, null, boundsOptions)
                        }
                    }

                    // Raw height and width of image
                    val (height: Int, width: Int) = boundsOptions.outHeight to boundsOptions.outWidth
                    // The smaller whole ratio keeps both sides at or above the request: 3000x4000
                    // (height by width) asked at 1000x1000 gives min(3, 4) = 3.
                    inSampleSize = if (height > reqHeight || width > reqWidth) {
                        min(
                            floor((height.toFloat() / reqHeight)).toInt(),
                            floor((width.toFloat() / reqWidth)).toInt()
                        )
                    } else {
                        1
                    }
                }
            }
            // Load and decode bitmap with calculated inSampleSize set
            return fileStreamFactory.openStream(uri).use { fileStream ->
                crypto.decryptStream(fileStream).use { stream ->
                    BitmapFactory.decodeStream(stream, null, options)
                }
            }
        } catch (e: Exception) {
            log.error("PhotoUtils", "Unable to read file", e)
            return null
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun saveRotatedJpeg(data: ByteArray): File {
        // A second reader over the same bytes, used only for the EXIF tags.
        val outputStream = ByteArrayInputStream(data)
        var originalBitmap: Bitmap? = null
        var resultBitmap: Bitmap? = null
        var fileOutputStream: OutputStream? = null

        try {
            originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            val exif = androidx.exifinterface.media.ExifInterface(outputStream)
            val orientation = exif.getAttributeInt("Orientation", 0)
            // EXIF orientation codes: 6 = 90, 3 = 180, 8 = 270 degrees
            val rotationAngle = when (orientation) {
                6 -> 90.0f
                3 -> 180.0f
                8 -> 270.0f
                else -> 0.0f
            }
            val matrix = Matrix()
            matrix.postRotate(rotationAngle)
            resultBitmap = Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true
            )
            val file = ioUtils.createTempFile(File(imageTemp))
            // Bytes written through this wrapper are encrypted before they reach the temp file.
            fileOutputStream = FileOutputStream(file).run(crypto::encryptStream)
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream)
            // Closing here writes all encrypted output before the file is returned; the close in
            // finally covers the failure paths.
            fileOutputStream.close()
            return file
        } finally {
            // Recycles the rotated bitmap, or the original when none was made.
            IOUtils.closeQuietly(fileOutputStream)
            (resultBitmap ?: originalBitmap)?.recycle()
        }
    }
}
