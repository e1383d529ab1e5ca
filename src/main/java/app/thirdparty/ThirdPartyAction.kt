/*
 * Lists the actions a link can ask for, each tied to the string used in links; toString returns
 * that string.
 */
package app.thirdparty

enum class ThirdPartyAction(private val action: String) {
    CHAT("chat"),
    CALL("call"),
    BROADCAST_CALL("broadcast-call"),
    START_GENIE("start-genie"),
    PANIC("panic"),
    LOGOUT("logout"),
    INVALID("invalid");

    override fun toString(): String = action

    companion object {
        /**
         * Needs an exact match, so "Chat" or an unknown string gives INVALID.
         */
        fun fromActionValue(actionValue: String): ThirdPartyAction {
            return values().firstOrNull { it.action == actionValue } ?: INVALID
        }
    }
}
