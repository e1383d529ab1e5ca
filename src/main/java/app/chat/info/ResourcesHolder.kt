/*
 * Wraps Resources; getString forwards the id and throws if no such resource exists.
 */
package app.chat.info

import android.content.res.Resources

class ResourcesHolder(val resources: Resources) {
    fun getString(id: Int): String = resources.getString(id)
}
