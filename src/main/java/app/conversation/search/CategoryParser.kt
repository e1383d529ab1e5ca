package app.conversation.search

import app.inbox.model.OverviewItem
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one "cat" child of the past categories into the list; a category the app does not know is
 * left out. Past categories carry no threshold.
 */
internal class CategoryParser(
        private val owner: SearchResponseParser,
        private val parser: XmlPullParser,
        private val categories: MutableList<OverviewItem>
) : () -> Unit {
    override fun invoke() {
        with(owner) { parser.parseCategory(null) }?.let { categories.add(it) }
    }
}
