package app.roster.search

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.alerts.Contact
import app.contact.cache.ContactCache
import app.contact.cache.ContactRepository
import app.util2.ViewUtils
import app.log.Logger2
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import okio.Buffer

class UserAvatarRequestHandler(
        private val contactRepository: ContactRepository,
        private val defaultContactAvatarGenerator: DefaultContactAvatarGenerator,
        private val vCardService: ContactCache,
        private val log: Logger2
) : RequestHandler() {

    override fun canHandleRequest(data: Request): Boolean {
        // Both the scheme db and the authority user must match; a null URI fails the scheme check.
        return data.uri?.scheme == "db" && data.uri.authority == "user"
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        val uri = request.uri
        val userPath = uri?.path
        val parsePosition = 0
        // The key is everything after the first slash: path /u42 gives u42, a bare / gives null,
        // and a path with no slash is taken whole.
        val nextSlashIndex = userPath?.indexOf("/", parsePosition) ?: -1
        val userKey = if (userPath == null || nextSlashIndex + 1 >= userPath.length)
            null
        else
            userPath.substring(nextSlashIndex + 1)
        log.debug("UserRequestHandler", "Loading $uri")

        var imageBytes: ByteArray? = null

        if (userKey != null) {
            val contact: Contact = try {
                // Blocks the loading thread until the fetch ends; any exception falls back to the
                // repository copy.
                vCardService.fetchContact(userKey).blockingGet()
            } catch (e: Exception) {
                log.error("UserRequestHandler", "Failed to get vCard for $userKey")
                contactRepository.getContact(userKey)
            }

            imageBytes = contact.avatar

            if (imageBytes == null || imageBytes.isEmpty()) {
                var fullname = uri?.getQueryParameter("full_name")
                // The full_name query parameter wins; the contact's own name is used only if the
                // contact is populated.
                if (fullname == null && contact.isPopulated) {
                    fullname = contact.fullName
                }

                if (fullname != null) {
                    val backgroundColorString = uri?.getQueryParameter("background")
                    // Parsed as a decimal Int; an absent value or 0 keeps the generator's default
                    // color, so 0 itself cannot be requested as a color.
                    val backgroundColor = backgroundColorString?.toInt() ?: 0
                    val initials = ViewUtils.initials(fullname)
                    val rect = Rect(0, 0, request.targetHeight, request.targetHeight)
                    val drawable = Bitmap.createBitmap(request.targetWidth, request.targetHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(drawable)
                    val p = Paint()
                    p.color = defaultContactAvatarGenerator.backgroundColor
                    p.style = Paint.Style.FILL
                    p.isAntiAlias = true
                    if (backgroundColor != 0) {
                        p.color = backgroundColor
                    }
                    // Initials longer than two characters leave only the background painted.
                    defaultContactAvatarGenerator.drawInitials(initials, canvas, rect, p, defaultContactAvatarGenerator.createTextPaint())
                    var out: ByteArrayOutputStream? = null
                    try {
                        out = ByteArrayOutputStream()
                        // Any exception during encoding discards the image and leaves the bytes
                        // null.
                        drawable.compress(Bitmap.CompressFormat.PNG, 90, out)
                        imageBytes = out.toByteArray()
                    } catch (e: Exception) {
                        defaultContactAvatarGenerator.log.error("DefaultContactAvatarGenerator", "Unable to generate avatar for $initials")
                        imageBytes = null
                    } finally {
                        if (out != null) {
                            try {
                                out.close()
                            } catch (e: IOException) {
                                defaultContactAvatarGenerator.log.error("DefaultContactAvatarGenerator", "Unable to generate avatar for $initials")
                            }
                        }
                    }
                }
            }
        }

        // Copying the bytes into an okio Buffer gives Picasso a Source, and the result reports
        // DISK as its origin.
        imageBytes?.let {
            try {
                val bis = ByteArrayInputStream(it)
                val source = Buffer()
                source.readFrom(bis)
                return RequestHandler.Result(source, Picasso.LoadedFrom.DISK)
            } catch (e: IOException) {
                log.error("UserRequestHandler", "Error", e)
                return null
            }
        }

        // Reached when no key was given or no image bytes could be found or drawn.
        return null
    }

}
