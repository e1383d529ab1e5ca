/*
 * Builds android.resource URIs for the package's raw resources, addressed by numeric resource id.
 */
package app.audio.player

import android.content.res.Resources
import com.syvario.uc.R
import java.net.URI

class ResourceUriBuilder(val packageName: String, val resources: Resources) {

    val beepUri: URI get() {
        return getResourceUri(R.raw.simple_beep_pattern)
    }

    fun getResourceUri(resourceId: Int): URI {
        return URI.create("android.resource://$packageName/raw/$resourceId")
    }
}
