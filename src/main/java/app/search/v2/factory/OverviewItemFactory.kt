package app.search.v2.factory

import app.conversation.search.SearchCategory
import app.inbox.model.OverviewItem
import app.inbox.model.Urgency
import com.syvario.uc.R
import java.text.NumberFormat

class OverviewItemFactory(
    private val resources: ResourceProvider
) {

    /**
     * Builds one overview row; a null threshold makes the subtitle fall back to the generic recent
     * text.
     */
    fun createItem(item: OverviewItem, threshold: Int?): ArchiveItem.Item {
        val title = when (item.category) {
            SearchCategory.UNREAD,
            SearchCategory.UNACCEPTED ->
                resources.context.getString(R.string.inbox_overview_unaccepted_and_unread)
            SearchCategory.READ,
            SearchCategory.EARLIER ->
                resources.context.getString(R.string.inbox_overview_read)
        }

        // Formatted with the default locale, for example 1234 becomes "1,234" in English locales;
        // a null count stays null.
        val count: String? = item.count
            ?.let { NumberFormat.getNumberInstance().format(it) }

        val countVisible = item.count
            ?.let { it > 0 } ?: false

        // Only UNACCEPTED and READ rows get a tint; UNACCEPTED uses urgency colours, with blue for
        // any other priority.
        val color = when(item.category) {
            SearchCategory.UNACCEPTED -> when (item.priority) {
                Urgency.high -> resources.context.getColor(R.color.conversation_alert_high, null)
                Urgency.medium -> resources.context.getColor(R.color.conversation_alert_med, null)
                Urgency.low -> resources.context.getColor(R.color.conversation_alert_low, null)
                else -> resources.context.getColor(R.color.blue_500, null)
            }
            SearchCategory.READ -> resources.context.getColor(R.color.gray_500, null)
            else -> null
        }

        // UNACCEPTED and READ rows show the threshold text, while UNREAD and EARLIER rows always
        // show the past label.
        val subtitle = when (item.category) {
            SearchCategory.UNACCEPTED,
            SearchCategory.READ ->
                threshold?.let { resources.formatThreshold(it) }
                    ?: resources.context.getString(R.string.inbox_overview_recent)
            SearchCategory.UNREAD,
            SearchCategory.EARLIER -> resources.context.getString(R.string.inbox_overview_past)
        }

        return ArchiveItem.Item(
            title = title,
            count = count,
            isCountVisible = countVisible,
            color = color,
            action = SummaryAction(
                category = item.category,
                subtitle = subtitle
            )
        )
    }
}
