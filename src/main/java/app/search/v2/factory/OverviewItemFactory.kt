/*
 * Turns one inbox overview entry into an archive list row. The entry's category picks the title,
 * tint and subtitle. Its count is formatted and decides whether the badge shows. The category and
 * the subtitle together form the row's action. An optional threshold changes only the subtitle of
 * recent rows.
 */
package app.search.v2.factory

import app.conversation.search.SearchCategory
import app.inbox.model.OverviewItem
import app.inbox.model.Urgency
import com.syvario.uc.R
import java.text.NumberFormat

class OverviewItemFactory(
    val resources: ResourceProvider
) {

    fun createItem(item: OverviewItem, threshold: Int?): ArchiveItem.Item {
        // Unread categories share one title and read categories another; recent and past rows
        // differ only in colour and subtitle.
        val title = when (item.category) {
            SearchCategory.PAST_UNREAD,
            SearchCategory.RECENT_UNREAD ->
                resources.resources.getString(R.string.inbox_overview_unaccepted_and_unread)
            SearchCategory.RECENT_READ,
            SearchCategory.PAST_READ ->
                resources.resources.getString(R.string.inbox_overview_read)
        }

        // Formatted with the default locale's number format, e.g. 1234 gives "1,234" in an English
        // locale; a null count stays null.
        val count: String? = item.count
            ?.let { NumberFormat.getNumberInstance().format(it) }

        // Null gives false, 0 gives false and 3 gives true, so a count of "0" is set as text but
        // hidden.
        val countVisible = item.count
            ?.let { it > 0 } ?: false

        // Only recent unread and recent read rows get a tint; recent unread uses urgency colours
        // (urgent, high, normal), with blue for any other priority.
        val color = when(item.category) {
            SearchCategory.RECENT_UNREAD -> when (item.priority) {
                Urgency.URGENT -> resources.resources.getColor(R.color.conversation_alert_high, null)
                Urgency.HIGH -> resources.resources.getColor(R.color.conversation_alert_med, null)
                Urgency.NORMAL -> resources.resources.getColor(R.color.conversation_alert_low, null)
                else -> resources.resources.getColor(R.color.blue_500, null)
            }
            SearchCategory.RECENT_READ -> resources.resources.getColor(R.color.gray_500, null)
            else -> null
        }

        // Recent rows show the threshold text, while past rows always show the past label.
        val subtitle = when (item.category) {
            // For example, a threshold of 24 gives formatLastHours(24), while no threshold falls
            // back to the fixed recent label.
            SearchCategory.RECENT_UNREAD,
            SearchCategory.RECENT_READ ->
                threshold?.let { resources.formatLastHours(it) }
                    ?: resources.resources.getString(R.string.inbox_overview_recent)
            SearchCategory.PAST_UNREAD,
            SearchCategory.PAST_READ -> resources.resources.getString(R.string.inbox_overview_past)
        }

        // The action carries the category and subtitle; the adapter passes the whole row model to
        // the item's click listener.
        return ArchiveItem.Item(
            title = title,
            count = count,
            isCountVisible = countVisible,
            color = color,
            action = SearchArchiveAction(
                category = item.category,
                headerTitle = subtitle
            )
        )
    }
}
