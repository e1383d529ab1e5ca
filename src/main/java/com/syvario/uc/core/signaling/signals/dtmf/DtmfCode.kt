/*
 * Maps the twelve keypad keys to the single-character strings sent on the wire, with a reverse
 * lookup from string to entry.
 */
package com.syvario.uc.core.signaling.signals.dtmf

enum class DtmfCode(val keyCode: String) {
    DTMF_TONE_1("1"),
    DTMF_TONE_2("2"),
    DTMF_TONE_3("3"),
    DTMF_TONE_4("4"),
    DTMF_TONE_5("5"),
    DTMF_TONE_6("6"),
    DTMF_TONE_7("7"),
    DTMF_TONE_8("8"),
    DTMF_TONE_9("9"),
    DTMF_TONE_0("0"),
    DTMF_TONE_STAR("*"),
    DTMF_TONE_HASH("#");

    companion object {
        /**
         * Looks up an entry by exact string match, so DtmfCode["*"] gives DTMF_TONE_STAR.
         * Multi-character or unknown input such as "10", " 1" or "A" returns null rather than
         * throwing.
         */
        operator fun get(keyCode: String): DtmfCode? {
            return when (keyCode) {
                "1" -> DTMF_TONE_1
                "2" -> DTMF_TONE_2
                "3" -> DTMF_TONE_3
                "4" -> DTMF_TONE_4
                "5" -> DTMF_TONE_5
                "6" -> DTMF_TONE_6
                "7" -> DTMF_TONE_7
                "8" -> DTMF_TONE_8
                "9" -> DTMF_TONE_9
                "0" -> DTMF_TONE_0
                "*" -> DTMF_TONE_STAR
                "#" -> DTMF_TONE_HASH
                else -> null
            }
        }

    }
}
