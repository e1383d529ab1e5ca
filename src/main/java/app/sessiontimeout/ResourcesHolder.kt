/*
 * Holds one Android Resources instance, exposed read-only as resources.
 */
package app.sessiontimeout

import android.content.res.Resources

class ResourcesHolder(
        val resources: Resources)
