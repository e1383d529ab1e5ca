/*
 * Receives an array of jids and sends one roster search for them, using a new search item whose id
 * is the stored group id.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

internal class GroupMembershipCallback(
    private val directoryActionHandler: DirectoryActions,
    private val groupId: String
) : io.reactivex.rxjava3.functions.Consumer<Array<String?>> {
    override fun accept(t: Array<String?>) {
        val request: RosterSearchItem = RosterSearchItem()
        request.setId(groupId)

        // The array is spread into the vararg, one element per jid, so an empty array sends the
        // search with no jids.
        directoryActionHandler.xmppServiceConnection.sendSearch(request, *t)
    }
}
