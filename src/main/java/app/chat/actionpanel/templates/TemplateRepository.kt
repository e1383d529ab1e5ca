package app.chat.actionpanel.templates

import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier

class TemplateRepository(
    val databaseHelper     : DatabaseHelper,
    val rxContentObservable: ContentChangeNotifier
) {
    /**
     * The id comes from the text column, so two templates with the same text share an id.
     */
    data class Row(val id: String, val text: String, val category: String)
}
