/*
 * Wraps Android resources so the unknown-group name can be read or overridden.
 */
package app.contact.cache

import android.content.res.Resources
import com.syvario.uc.R

open class ContactResources(private val resources: Resources) {
    open fun getUnknownGroupName(): String {
        return resources.getString(R.string.my_groups_unknown)
    }
}
