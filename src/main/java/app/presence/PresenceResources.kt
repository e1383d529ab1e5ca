/*
 * Wraps Android Resources so presence code can take them as one dependency.
 */
package app.presence

import android.content.res.Resources

class PresenceResources(
    val resources: Resources
)
