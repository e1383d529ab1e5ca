/*
 * Display operations a presenter calls to update the presence screen; PresenceFragment implements
 * them by toggling and filling its widgets.
 */
package app.presence

import app.alerts.Contact
import app.presence.avatar.AvatarWithPresenceModel

interface PresenceView {
    fun showResumeCoverageButton(visible: Boolean)
    fun showCallForwarding(model: CallForwardingViewModel)
    fun showAvatar(model: AvatarWithPresenceModel)
    /**
     * showContactStatus and showCustomStatus switch between the read-only status and the status
     * editor.
     */
    fun showContactStatus()
    fun setRequestCoverageEnabled(enabled: Boolean)
    fun showCoverageOptions(requestVisible: Boolean, callForwardingVisible: Boolean)
    fun showContact(contact: Contact)
    fun setResumeCoverageEnabled(enabled: Boolean)
    fun setCoverageHeader(title: String)
    fun showCustomStatus(status: String)
    fun setCoverageSectionVisible(visible: Boolean)
    fun openCallForwardingFragment()
}
