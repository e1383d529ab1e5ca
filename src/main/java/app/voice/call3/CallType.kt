/*
 * Call kinds with integer codes, some negative; fromValue falls back to REGULAR for a code that
 * matches none, e.g. 7.
 */
package app.voice.call3

enum class CallType(val value: Int) {
    GENIE(0),
    REGULAR(1),
    BROADCAST(2),
    WEB_OUTGOING_CALL(3),
    NON_ROSTER_OUTGOING_CALL (-1),
    GROUP (-2),
    VA_CALL_NUMBER (-3),
    CALL_TRANSFER (-4),
    CELLULAR (-5),
    OUTGOING_CALL_FAILED (-6),
    PANIC (-7);

    companion object {
        fun fromValue(value: Int) = values().find { it.value == value }?: REGULAR
    }
}
