/*
 * For each change signal, it reruns the single-row lookup for the fixed conversation id. The URI
 * value is ignored; only its arrival triggers the query.
 */
package app.actionpanel

import app.chat.ui.ConversationRowRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.net.URI

internal class ConversationRowsLoader(
    private val presenter: ActionPanelPresenter,
    private val conversationId: String
) : Function<URI, Flowable<ConversationRowRepository.Row>> {
    override fun apply(uri: URI): Flowable<ConversationRowRepository.Row> =
        presenter.conversationWithExpirationRoleAndTypeQuery.run(conversationId).toFlowable()
}
