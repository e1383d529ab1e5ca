/*
 * Loads avatar images into ImageViews with Picasso. loadAvatar turns a JID, a name and an optional
 * background colour into an avatar URI and shows an initials placeholder while the image loads.
 * showAvatar chooses one of three paths: a local drawable resource, a db user or contact URI
 * routed back through loadAvatar, or a plain Picasso load. Both Picasso paths tag their requests
 * "avatar", and cancelRequests cancels requests with that tag.
 */
package app.roster.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.util.UriUtils
import app.util2.ViewUtils
import com.squareup.picasso.Picasso
import java.net.URI

open class AvatarLoader(private val avatarUriUtils: AvatarUriUtils, private val defaultContactAvatarGenerator: DefaultContactAvatarGenerator, val picasso: Picasso,
		private val uriUtils: UriUtils, private val context: Context) {

	open fun cancelRequests() {
		picasso.cancelTag("avatar")
	}

	open fun loadAvatar(jid: String, fullName: String, imageView: ImageView, avatarBackgroundColorResource: Int?) {
		// fit() sizes the image to the ImageView's measured size, so Picasso waits for layout
		// before decoding. noFade() shows the result without a crossfade.
		picasso.load(uriUtils.toAndroidUri(avatarUriUtils.buildUri(jid, fullName, avatarBackgroundColorResource)))
				.placeholder(AvatarPlaceholder(ViewUtils.initials(fullName), defaultContactAvatarGenerator, avatarBackgroundColorResource))
				.tag("avatar")
				.noFade()
				.fit()
				.into(imageView)
	}

	open fun showAvatar(uri: URI, imageView: ImageView) {
		val drawableResource = uriUtils.getResourceId(uri)
		if (drawableResource.c()) {
			drawableResource.a { resource: Int ->
				val drawable: Drawable? = AppCompatResources.getDrawable(context, resource)
				// Cancels any pending Picasso load for this view so that it cannot later replace
				// the drawable set on the next line.
				picasso.cancelRequest(imageView)
				imageView.setImageDrawable(drawable)
			}
		} else if (uri.scheme == "db" && listOf("user", "contact").contains(uri.authority)) {
			// If no JID can be read from the URI, nothing is loaded and the view keeps its current
			// image.
			avatarUriUtils.jidOnlyFrom(uri)?.let { jid ->
				val dirtyName = avatarUriUtils.nameFrom(uri)
				loadAvatar(jid, dirtyName, imageView, avatarUriUtils.backgroundColorResourceFrom(uri))
			}
		} else {
			// Any other URI is loaded as it is, with no placeholder.
			picasso.load(uriUtils.toAndroidUri(uri))
					.noPlaceholder()
					.tag("avatar")
					.noFade()
					.fit()
					.into(imageView)
		}
	}
}
