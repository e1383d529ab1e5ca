/*
 * Actions the presence screen sends to its presenter: status editing, coverage, call forwarding
 * and the update lifecycle.
 */
package app.presence

interface PresencePresenter {
    fun refresh()
    fun setCallForwardingEnabled(fromUser: Boolean, enabled: Boolean)
    fun editStatus(status: String)
    fun stopUpdates()
    fun startUpdates()
    fun openCallForwarding()
    fun resumeCoverage()
    fun requestCoverage()
    fun updateCustomStatus(status: String)
}
