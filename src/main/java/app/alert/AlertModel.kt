/*
 * Holds an immutable snapshot of one received alert: its conversation type and affiliation,
 * response options and status, expiry, and optional coverage-request details. As a data class, it
 * gets value-based equals, hashCode and copy.
 */
package app.alert

import app.alerts.Alert
import app.alerts.Conversation
import java.util.Date
import java.util.UUID

/**
 * dateReceived and every coverage field are nullable, so readers must handle their absence. The
 * alertMessageUuid, the flags and the mcr string map are always present.
 */
data class AlertModel(val callbackNumber: String, val hasAcceptAndCall: Boolean,
                      val conversationType: Conversation.ConversationType,
                      val affiliation: Conversation.Affiliation, val alertId: String,
                      val alertBody: String, val alertStatus: Alert.ResponseStatus,
                      val alertSubject: String, val alertPriority: Alert.Priority,
                      val dateReceived: Date?, val hasAccept: Boolean, val hasDecline: Boolean,
                      val isExpired: Boolean, val alertMessageUuid: UUID,
                      val mcr: Map<String, String>, val delayedResponses: Boolean,
                      val multipleAccepts: Boolean, val isPatientRelated: Boolean,
                      val coverageId: String?, val coverageStartTime: String?,
                      val coverageEndTime: String?, val coverageRequesteeJid: String?,
                      val coverageRequesteeName: String?,
                      val coverageRequesterJid: String?, val coverageRequesterName: String?
)
