package app.event.templates

import app.chat.info.EventTemplateItemViewModel
import app.chat.info.RecyclerViewViewModel
import app.compose.args.GroupArguments
import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Maps groups to a list of view models for the Group Event UI; the rows are enabled while
 * XMPP is connected.
 */
internal class GroupRowsCombiner(private val presenter: BririNixPresenter) :
        BiFunction<List<GroupArguments>, ConnectedStatus, List<RecyclerViewViewModel>> {

    /**
     * Every row gets the same enabled state, so a connection change re-emits the whole list.
     */
    override fun apply(groups: List<GroupArguments>, connectionState: ConnectedStatus): List<RecyclerViewViewModel> {
        return groups.map {
            EventTemplateItemViewModel(
                    it.subject,
                    presenter.resources.GROUP_AVATAR_ICON,
                    null,
                    it.action,
                    connectionState.isXmppConnected
            )
        }
    }

}
