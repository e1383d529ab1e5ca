/*
 * Turns an incoming link into a ThirdPartyIncomingRequest. parseRequest asks parseAction which
 * action the link names, then checks its query names against an allow-list. A rejected link
 * becomes an INVALID request carrying only its callback URLs, while an accepted one has each known
 * parameter copied in. No state is kept between calls.
 */
package app.thirdparty

import android.net.Uri
import app.util.sentinel

class ThirdPartyUrlParser {

    fun parseAction(uri: Uri): ThirdPartyAction {
        val schema = uri.scheme
        val host = uri.host
        val path = uri.path
        if (!(schema == "syvario-vina" || schema == "https") ||
            (schema == "https" && host != "app.example")
        ) {
            return ThirdPartyAction.INVALID
        }
        val actionPath = path?.removePrefix("/") ?: ""
        return when {
            schema == "syvario-vina" && !host.isNullOrEmpty() && (ALLOWED_ACTIONS.contains(host)) ->
                ThirdPartyAction.fromActionValue(host)
            actionPath.isNotEmpty() && ALLOWED_ACTIONS.contains(actionPath) ->
                ThirdPartyAction.fromActionValue(actionPath)
            else -> ThirdPartyAction.INVALID
        }
    }

    fun parseRequest(url: String): ThirdPartyIncomingRequest {
        val uri = Uri.parse(url)
        val action = parseAction(uri)
        // START_GENIE, PANIC and LOGOUT accept any query. Other actions need a non-blank query in
        // which every name is allowed, so chat?user=a&foo=b fails, and so does a bare chat link.
        val isAllowedAction = when {
            action == ThirdPartyAction.INVALID -> false
            action in listOf(
                ThirdPartyAction.START_GENIE,
                ThirdPartyAction.PANIC,
                ThirdPartyAction.LOGOUT
            ) -> true
            uri.query.isNullOrBlank() -> false
            else -> uri.queryParameterNames.filter { it in ALLOWED_PARAMETERS }.size == uri.queryParameterNames.size
        }

        if (!isAllowedAction) {
            var success: String? = null
            var error: String? = null
            // x-success / x-error override the ulc-* callback parameters
            uri.queryParameterNames.forEach {
                // x-success always replaces the value, while ulc-success fills it only while
                // empty, so ?ulc-success=a&x-success=b and ?x-success=b&ulc-success=a both give b.
                when (it) {
                    "ulc-success" -> if (success.isNullOrEmpty()) success =
                        uri.getQueryParameter(it)
                    "ulc-error" -> if (error.isNullOrEmpty()) error = uri.getQueryParameter(it)
                    "x-success" -> success = uri.getQueryParameter(it)
                    "x-error" -> error = uri.getQueryParameter(it)
                    else -> sentinel
                }
            }
            return ThirdPartyIncomingRequest(
                action = ThirdPartyAction.INVALID,
                successCallbackURL = success,
                errorCallbackURL = error
            )
        }

        var user: List<String>? = null
        var group: List<String>? = null
        var unit: String? = null
        var number: String? = null
        var reference: String? = null
        var uid: List<String>? = null
        var ssoLogout = false
        var isUrgent = false
        var success: String? = null
        var error: String? = null
        // x-success / x-error override the ulc-* callback parameters
        uri.queryParameterNames.forEach {
            // Single-value names take the first value, while user, group and uid collect all of
            // theirs. urgent and sso are true only for "true" in any case. If both patient and
            // patientJid appear, the later one wins.
            when (it) {
                "user" -> user = uri.getQueryParameters(it)
                "group" -> group = uri.getQueryParameters(it)
                "unit" -> unit = uri.getQueryParameter(it)
                "urgent" -> isUrgent = uri.getQueryParameter(it)?.toBoolean() ?: false
                "patient",
                "patientJid" -> reference = uri.getQueryParameter(it)
                "number" -> number = uri.getQueryParameter(it)
                "uid" -> uid = uri.getQueryParameters(it)
                "sso" -> ssoLogout = uri.getQueryParameter(it)?.toBoolean() ?: false
                "ulc-success" -> if (success.isNullOrEmpty()) success = uri.getQueryParameter(it)
                "ulc-error" -> if (error.isNullOrEmpty()) error = uri.getQueryParameter(it)
                "x-success" -> success = uri.getQueryParameter(it)
                "x-error" -> error = uri.getQueryParameter(it)
            }
        }
        return ThirdPartyIncomingRequest(
            action = parseAction(uri),
            userJids = user,
            group = group,
            unit = unit,
            patient = reference,
            number = number,
            isUrgent = isUrgent,
            uid = uid,
            ssoLogout = ssoLogout,
            successCallbackURL = success,
            errorCallbackURL = error
        )
    }

    companion object {
        private val ALLOWED_ACTIONS = ThirdPartyAction.values().asList().map { it.toString() }

        /**
         * Any query name outside this set makes the link INVALID, unless the action is exempt.
         */
        private val ALLOWED_PARAMETERS = setOf(
            "user",
            "group",
            "unit",
            "urgent",
            "patient",
            "patientJid",
            "number",
            "returnUrl",
            "uid",
            "znumber",
            "mrn",
            "sso",
            "ulc-success",
            "ulc-error",
            "x-success",
            "x-error"
        )
    }
}
