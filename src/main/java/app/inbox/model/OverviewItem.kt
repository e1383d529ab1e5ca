/*
 * Pairs a search category with an optional count, urgency and threshold in hours.
 */
package app.inbox.model

import app.conversation.search.SearchCategory

data class OverviewItem(
    val category: SearchCategory,
    val count: Int?,
    val priority: Urgency?,
    val thresholdHours: Int?
)
