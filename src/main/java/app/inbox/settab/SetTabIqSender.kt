/*
 * Sends the chosen tab type to the server for one side. LEFT builds a CustomTab1Query and RIGHT a
 * CustomTab2Query from the mode. The builder lambda is passed to the connection, and the
 * Completable it returns comes back to the caller.
 */
package app.inbox.settab

import app.engage.query.CustomTab1Query
import app.engage.query.CustomTab2Query
import app.inbox.InboxMode
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import xmpp.reconnect.XmppConnection

class SetTabIqSender @Inject constructor(
    private val xmppConnection: XmppConnection,
    private val setCustomTab1IqFactory: CustomTab1Query.Factory,
    private val setCustomTab2IqFactory: CustomTab2Query.Factory,
) {
    fun sendSetTabRequest(tabSide: TabSide, tabType: InboxMode): Completable {
        return xmppConnection.D {
            when (tabSide) {
                TabSide.LEFT -> setCustomTab1IqFactory.create(tabType)
                TabSide.RIGHT -> setCustomTab2IqFactory.create(tabType)

            }
        }
    }
}
