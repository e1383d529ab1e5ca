/*
 * Builds a SET settings request that sets the first custom tab. The factory holds the service name
 * and tab-type formatter, and each create call supplies the inbox mode. SettingsQuery writes the
 * wrapper XML and calls appendSettings inside the preferences element.
 */
package app.engage.query

import app.alert.parse.ConversationTypeParser
import app.alert2.ServiceName
import app.inbox.InboxMode
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import y1.c.a.e1.q

@AutoFactory
class CustomTab1Query(
    @Provided serviceName: ServiceName,
    @Provided private val tabTypeAdapter: ConversationTypeParser,
    private val tabType: InboxMode
): SettingsQuery(serviceName) {
    override fun appendSettings(builder: q) {
        // The formatter turns the mode into the element's text; only the element name differs from
        // the second-tab query.
        builder.element("custom-tab-1", tabTypeAdapter.format(tabType))
    }

    /** What AutoFactory generates: the provided parts held, the tab type given per query. */
    class Factory(private val serviceName: ServiceName, private val tabTypeAdapter: ConversationTypeParser) {
        fun create(tabType: InboxMode) = CustomTab1Query(serviceName, tabTypeAdapter, tabType)
    }
}
