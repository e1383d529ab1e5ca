/*
 * Row model wrapping the list of app items. Equality and hash depend on that list alone, and
 * same() also requires the other row to be of this type, so any change to any app in the list
 * makes a different row.
 */
package app.chat.info

import app.apps.AppsItemViewModel

class ChatInfoAppsViewModel(val apps: List<AppsItemViewModel>) :
        RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return recyclerViewViewModel is ChatInfoAppsViewModel &&
                this == recyclerViewViewModel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ChatInfoAppsViewModel) {
            return apps == other.apps
        }
        return false
    }

    override fun hashCode(): Int {
        return apps.hashCode()
    }

    override fun toString(): String {
        return "ChatInfoAppsViewModel(apps=$apps)"
    }
}
