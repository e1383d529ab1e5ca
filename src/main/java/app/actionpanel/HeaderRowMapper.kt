/*
 * Turns a group's first row into a header entry. Its category serves as both id and text, and
 * EmptyAction fills both action slots, so it sends nothing.
 */
package app.actionpanel

import app.connectivity.ConnectedStatus
import app.actionpanel.ActionPanelPresenter.TemplateGrouper
import app.chat.actionpanel.templates.EmptyAction
import app.chat.actionpanel.templates.TemplateRepository
import app.chat.actionpanel.templates.TemplateViewModel
import app.chat.actionpanel.templates.TemplateViewType

internal class HeaderRowMapper(
    private val grouper: TemplateGrouper,
    private val connectionStatus: ConnectedStatus
) : (TemplateRepository.Row) -> TemplateViewModel {
    /**
     * The last argument passes the XMPP connection flag through, just as item entries do.
     */
    override fun invoke(row: TemplateRepository.Row): TemplateViewModel =
        TemplateViewModel(row.category, TemplateViewType.HEADER, row.category, EmptyAction, EmptyAction, connectionStatus.isXmppConnected)
}
