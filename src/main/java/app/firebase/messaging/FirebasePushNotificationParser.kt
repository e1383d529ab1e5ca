/*
 * Turns a push payload, given either as a JSON string or as a key-value map, into a
 * PushNotificationSignalBody. parse copies the known fields out of the JSON into a map and hands
 * it to fromMap, so both entry points share the same matching rules. fromMap reads the
 * notification type and three text fields, then combines them through zipThreeAndMap.
 */
package app.firebase.messaging

import app.push.PushNotificationSignalBody
import app.push.PushType
import app.util.zipThreeAndMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses Firebase push messages into basic PushNotificationSignalBody types.
 */
class FirebasePushNotificationParser {
    /**
     * Malformed JSON makes the JSONObject constructor throw JSONException, which reaches the
     * caller instead of giving null.
     */
    @Throws(JSONException::class)
    fun parse(jsonString: String): PushNotificationSignalBody? {
        val keys = arrayOf(
            NOTIFICATION_TYPE,
            SENT_AT,
            ISSUED_BY,
            ISSUED_AT
        )

        val jsonObject = JSONObject(jsonString)

        val data: MutableMap<String, String> = HashMap()

        // Keys absent from the JSON are left out of the map, so fromMap treats them as missing.
        for (key in keys) {
            if (jsonObject.has(key)) {
                val s = jsonObject.getString(key)

                data[key] = s
            }
        }

        return fromMap(data)
    }

    fun fromMap(data: Map<String, String>): PushNotificationSignalBody? {
        var pushType: PushType = PushType.UNKNOWN
        var sentAt: String? = null
        var issuedBy: String? = null
        var issuedAt: String? = null

        // Keys other than the four field constants are ignored.
        for ((key, value) in data) {
            when (key) {
                NOTIFICATION_TYPE -> {
                    // Matching is exact and case-sensitive: "WakeupNotification" gives WAKEUP,
                    // while "wakeupNotification" or a missing type key leaves UNKNOWN.
                    pushType = when (value) {
                        DATA_AVAILABLE -> PushType.DATA_AVAILABLE
                        SIGNALING_PRETIMEOUT -> PushType.SIGNALING_PRETIMEOUT
                        WAKEUP -> PushType.WAKEUP
                        else -> PushType.UNKNOWN
                    }
                }
                SENT_AT -> sentAt = value
                ISSUED_AT -> issuedAt = value
                ISSUED_BY -> issuedBy = value
            }
        }

        return zipThreeAndMap(
            sentAt,
            issuedBy,
            issuedAt
        ) { _sentAt, _issuedBy, _issuedAt -> PushNotificationSignalBody(pushType, _sentAt, _issuedBy, _issuedAt) }
    }

    companion object {
        private const val NOTIFICATION_TYPE = "notificationType"
        private const val SENT_AT = "sentAt"
        private const val ISSUED_BY = "issuedBy"
        private const val ISSUED_AT = "issuedAt"

        private const val DATA_AVAILABLE = "DataAvailable"
        private const val SIGNALING_PRETIMEOUT = "SignalingPretimeoutNotification"
        private const val WAKEUP = "WakeupNotification"
    }
}
