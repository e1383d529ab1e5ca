package app.conversation.search

import app.inbox.model.OverviewItem
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one "cat" child of the recent categories into the list, each with the recent element's
 * threshold in hours (null when it had none); a category the app does not know is left out.
 */
internal class PagedCategoryParser(
        private val owner: SearchResponseParser,
        private val parser: XmlPullParser,
        private val thresholdHours: Int?,
        private val categories: MutableList<OverviewItem>
) : () -> Unit {
    override fun invoke() {
        with(owner) { parser.parseCategory(thresholdHours) }?.let { categories.add(it) }
    }
}
