/*
 * Holds one voice call's mutable details, from caller identity and type to state and panic data,
 * and derives flags and a caller subtitle from them.
 */
package app.voice.call3

import app.alerts.Contact
import app.util2.ViewUtils
import app.util.coalesce
import app.webrtc.session.MulticastMode
import java.util.Date

data class VoiceCall  (
    var sessionId: String,
    var callId: String,
    var callerDisplayName: String = "",
    var callerPhoneNumber: String = "",
    var callerEntityId: String = "",
    var calledEntityId: String? = "",
    var calledDisplayName: String? = "",
    var transferorDisplayName: String? = "",

    var type: CallType = CallType.NON_ROSTER_OUTGOING_CALL,
    var priority: CallPriority = CallPriority.NORMAL,
    var callContext: String? = null,
    var holder: Boolean = false,
    var held: Boolean = false,
    var state: CallState = CallState.INIT,
    var previousStateBeforeFailed: CallState = CallState.INIT,
    var errorMessage: String? = null,
    var broadcastCallType: MulticastMode = MulticastMode.NOT_A_MULTICAST,
    var isPanic: Boolean = false,
    var startTime: Date = Date(0),
    var isWebOutGoingCall: Boolean = false,
    var panicLocation: String? = null,
    var callerAPName: String? = null,
    var panicLocationName: String? = null,
    var navigatedDuringCall: Boolean = false,
    var isCallTransferGoingOn: Boolean = false,
    var isPlacedByMe: Boolean = false
) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var contact: Contact? = null
    /**
     * Computed once at construction, so later changes to priority, type or callerEntityId do not
     * update this or the next two flags.
     */
    val isUrgent: Boolean =  priority == CallPriority.URGENT

    val isBroadcast: Boolean = type == CallType.BROADCAST || type == CallType.PANIC

    /**
     * E.g. "U-123" counts as unknown, since the prefix match ignores case.
     */
    val isUnknownCaller: Boolean = callerEntityId.startsWith("u-", ignoreCase=true)

    fun hasValidSession(): Boolean = ViewUtils.isGenieJid(sessionId)

    fun isContactPopulated(): Boolean  = this.contact?.isPopulated() ?: false

    /**
     * Starts with the panic location name unless the location is "s-global", then appends the
     * caller AP name, e.g. "- Lobby, AP1" or just "- AP1"; it returns "" when both are blank.
     */
    fun getCallerSubtitle(): String {
        var subTitle = ""
        if (panicLocation != "s-global" && !panicLocationName.isNullOrBlank()) subTitle = "- $panicLocationName"
        if (callerAPName.isNullOrBlank())
        else
        {
            subTitle = if(subTitle.isNotBlank())  "$subTitle, $callerAPName" else "- $callerAPName"
        }
        return subTitle
    }
}
