/*
 * Wraps Android Resources so formatted strings come from one injected holder.
 */
package app.chat.multiselect

import android.content.res.Resources

class ResourcesHolder(val resources: Resources) {
    fun getString(id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)
}
