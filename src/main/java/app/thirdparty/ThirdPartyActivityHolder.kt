/*
 * Keeps a reference to a ThirdPartyIncomingActivity, exposed unchanged through the read-only
 * activity property.
 */
package app.thirdparty

import com.syvario.uc.thirdParty.ThirdPartyIncomingActivity

class ThirdPartyActivityHolder(thirdPartyIncomingActivity: ThirdPartyIncomingActivity) {
    val activity: ThirdPartyIncomingActivity = thirdPartyIncomingActivity
}
