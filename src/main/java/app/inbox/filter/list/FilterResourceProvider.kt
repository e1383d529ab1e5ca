/*
 * Wraps Android Resources so that callers look up strings by resource id.
 */
package app.inbox.filter.list

import android.content.res.Resources

class FilterResourceProvider(val resources: Resources) {
    fun getString(id: Int): String = resources.getString(id)
}
