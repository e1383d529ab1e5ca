/*
 * Turns forwarding labels and headers into localized strings from Android Resources, one string
 * resource per getter; the presenter calls these on every emission.
 */
package app.callforwarding.ui

import android.content.res.Resources
import com.syvario.uc.R

class ForwardingResources(val resources: Resources) {
    /**
     * The phone number is a format argument; the presenter passes an empty string when none is
     * stored.
     */
    fun getOtherLabel(phoneNumber: String): String = resources.getString(R.string.forwarding_to_other, phoneNumber)
    /**
     * Receives the already parenthesized display name or an empty string.
     */
    fun getUserOrGroupLabel(userOrGroup: String): String = resources.getString(R.string.forwarding_to_user_or_group, userOrGroup)
    fun getCompanyVoiceMailLabel(): String = resources.getString(R.string.forwarding_to_company_voice_mail)
    fun getCellPhoneLabel(): String = resources.getString(R.string.forwarding_to_cell_phone)
    fun getDeskPhoneLabel(): String = resources.getString(R.string.forwarding_to_desk_phone)
    fun getHomePhoneLabel(): String = resources.getString(R.string.forwarding_to_home)
    fun getForwardToHeader(): String = resources.getString(R.string.call_forwarding_to_option_header)
    fun getForwardWhenHeader(): String = resources.getString(R.string.call_forwarding_when_option_header)
    fun getAllCallsLabel(): String = resources.getString(R.string.forwarding_option_all_calls)
    fun getUnansweredCallsLabel(): String = resources.getString(R.string.forwarding_option_unanswered_calls)
    fun getWhenOfflineLabel(): String = resources.getString(R.string.forwarding_option_when_offline)
}
