/*
 * Reruns the full template query for each change signal, ignoring the URI value. It emits the
 * resulting row list as a Flowable.
 */
package app.actionpanel

import app.chat.actionpanel.templates.TemplateRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.net.URI

internal class TemplatesLoader(private val presenter: ActionPanelPresenter) : Function<URI, Flowable<List<TemplateRepository.Row>>> {
    override fun apply(uri: URI): Flowable<List<TemplateRepository.Row>> =
        presenter.templatesQuery.run().toFlowable()
}
