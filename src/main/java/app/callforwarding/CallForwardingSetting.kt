/*
 * Serializable value for one forwarding rule: its type, when it applies, whether it is enabled,
 * and a nullable target, altNumber and displayName.
 */
package app.callforwarding

import java.io.Serializable

data class CallForwardingSetting(
        val type: CallForwardingType,
        val target: String?,
        val altNumber: String?,
        val activeWhen: CallForwardingActiveWhen,
        val enabled: Boolean,
        val displayName: String?
): Serializable
