/*
 * Holds the view, filter setter, duration timer and analytics as plain dependencies.
 */
package app.inbox.filter.list

import android.view.View
import app.ui.Analytics

class FilterListController(
        val view: View,
        val getSetFilterType: FilterTypeSetter,
        val recentDurationManager: RecentDurationTimer,
        val analytics: Analytics
)
