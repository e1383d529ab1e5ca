/*
 * Builds and reads android.resource URIs for this package, converts java.net.URI to an Android
 * Uri, and checks whether any installed activity can view a URL string. getResourceId reverses
 * getResourceUri by parsing the numeric path back into an id.
 */
package app.util

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.log.Logger2
import java.net.URI

open class UriUtils(
    val packageName: String,
    private val packageManager: PackageManager,
    private val log: Logger2
) {
    companion object {
        val anyUri: URI = URI.create("any://any.com")
    }

    /**
     * Other schemes give b.f.a.e.b_4. For a resource URI, the path minus its leading slash must be
     * a plain number: path /42 gives b.f.a.e.e(42).
     */
    fun getResourceId(uri: URI): b.f.a.e<Int> {
        return if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            b.f.a.e.b_4 as b.f.a.e<Int>
        } else {
            try {
                b.f.a.e.e(uri.path.substring(1).toInt())
            } catch (exc: NumberFormatException) {
                // Unable to parse path as integer, in that situation resource id is never returned.
                b.f.a.e.b_4 as b.f.a.e<Int>
            }
        }
    }

    /**
     * Builds the same URI as getResourceUri plus one query parameter, which getResourceId ignores
     * because it reads only the path.
     */
    fun getResourceUriWithParam(resId: Int, param: String?, value: String?): URI {
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(packageName)
            .path(resId.toString())
            .appendQueryParameter(param, value)
            .build()
        return URI.create(uri.toString())
    }

    /** The android.resource URI of a drawable (the same as [getResourceUri]). */
    fun resourceUri(resId: Int): URI = getResourceUri(resId)

    fun getResourceUri(resId: Int): URI {
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(packageName)
            .path(resId.toString())
            .build()
        return URI.create(uri.toString())
    }

    fun toAndroidUri(uri: URI?): Uri {
        // A null argument becomes the text null before parsing.
        return Uri.parse(uri.toString())
    }

    open fun canOpenUrl(urlString: String): Boolean {
        try {
            val parsedUrl = Uri.parse(urlString)
            // Strings without a scheme, such as a bare host name, are rejected without querying
            // the package manager.
            if (parsedUrl != null && parsedUrl.scheme != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // normalizeScheme lowercases the scheme before the intent is matched.
                intent.data = parsedUrl.normalizeScheme()
                log.info(
                    "UriUtils",
                    "Parsed URL '" + parsedUrl.normalizeScheme().toString() + "'"
                )
                val resolvedActivities = packageManager.queryIntentActivities(intent, 0)
                // True when at least one activity resolves the VIEW intent; any exception gives
                // false.
                return resolvedActivities.isNotEmpty()
            } else {
                return false
            }
        } catch (exc: Exception) {
            log.warn("UriUtils", "Could not open URI exception: $exc'")
            return false
        }
    }
}
