package app.call.incoming2

import android.content.res.Resources

/**
 * Holds the Android resources.
 */
class ResourceProvider(val resources: Resources) {

}
