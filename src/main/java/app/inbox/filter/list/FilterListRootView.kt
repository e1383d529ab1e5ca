/*
 * Holds a single View reference for the filter list.
 */
package app.inbox.filter.list

import android.view.View

class FilterListRootView(
        val view: View
)
