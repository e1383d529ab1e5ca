/*
 * Maps join result labels to JoinResult; any unrecognised text, including wrong case, falls back
 * to ERROR rather than null.
 */
package app.alert.parse

import app.voice.call3.JoinResult

/**
 * Parses result type
 */
class ResultParser {
    fun parse(raw: String): JoinResult {
        return when (raw) {
            "Success" -> JoinResult.SUCCESS
            "InvalidGroup" -> JoinResult.INVALID_GROUP
            "InvalidUser" -> JoinResult.INVALID_USER
            else -> JoinResult.ERROR
        }
    }
}
