/*
 * Forwarding destinations, each tied to a string value.
 */
package app.callforwarding

enum class CallForwardingType(val value:String) {
    ALT_NUMBER("alt-number"),
    CELL("cell"),
    DESK("desk"),
    ENTITY("entity"),
    HOME("home"),
    NONE("none"),
    VOICEMAIL("voicemail");

    companion object {
        /**
         * Exact, case-sensitive match on the value: "cell" gives CELL, while "Cell" or an unknown
         * string gives null.
         */
        fun fromValue(value: String): CallForwardingType? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            return null
        }
    }
}
