package app.chat.actionpanel.templates

import app.alerts.DatabaseHelper
import app.alerts.Template
import app.content.rx.ContentChangeNotifier
import app.util.UriUtils
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.net.URI

class TemplateRepository(
    val databaseHelper     : DatabaseHelper,
    val rxContentObservable: ContentChangeNotifier
) {
    /**
     * The id comes from the text column, so two templates with the same text share an id.
     */
    data class Row(val id: String, val text: String, val category: String)

    /**
     * Emits on every change to the templates table; subscribers learn only that something changed.
     */
    fun onChanged(): Flowable<URI> = rxContentObservable.observeTables(Template::class.java).map { UriUtils.anyUri }

    /**
     * Reads every template when subscribed, sorted by category and text.
     */
    fun run(): Single<List<Row>> = Single.defer(TemplateListSupplier<Any>(this))
}
