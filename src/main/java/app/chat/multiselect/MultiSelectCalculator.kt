/*
 * Decides whether a conversation row may be picked in multi-select, and whether an alert action
 * applies to it. It works from the row's role, conversation type, draft flag, affiliation, the
 * address that accepted the alert, and cached messages. The local user's bare JID from
 * LocalContactService is compared with the accepter's address, which Smack's StringUtils reduces
 * to a bare address. Activation checks read the current time from ClockProvider. The class keeps
 * no state of its own beyond the two injected services.
 */
package app.chat.multiselect

import app.alerts.Conversation
import app.alerts.Conversation.Affiliation
import app.alerts.Conversation.ConversationType
import app.alerts.Conversation.ConversationType.COVERAGE_REQUEST
import app.alerts.Conversation.ConversationType.MASS_ALERT
import app.alerts.Conversation.ConversationType.MUC
import app.alerts.Conversation.ConversationType.MUC_WITH_ALERT
import app.alerts.Conversation.ConversationType.ONE_ON_ONE
import app.alerts.Conversation.Role
import app.alerts.Message2
import app.alerts.Message2.MessageType.SYSTEM_ACCEPTED
import app.alerts.Message2.MessageType.SYSTEM_ACTIVATED
import app.alerts.Message2.MessageType.SYSTEM_CANCELED
import app.call.ClockProvider
import app.contact.cache.LocalContactService
import app.util.orElseGet
import org.jivesoftware.smack.util.StringUtils
import java.util.Date

/**
 *选择器计算
 */
class MultiSelectCalculator(
	private val localContactService: LocalContactService,
	private val systemTimeService: ClockProvider,
) {
	fun isAlertAllowed(
		alertAcceptedBy: String?,
		role: Role,
		conversationType: ConversationType,
		isDraft: Boolean,
		messagesCache: List<Message2>?,
	): Boolean {
		// A draft is never allowed an alert, whatever the other inputs are.
		return if (isDraft) {
			false
		} else {
			// Since && binds tighter than ||, any one of three cases passes: a moderator in
			// MUC_WITH_ALERT or MASS_ALERT, a participant holding their own acceptance message, or
			// a participant in MUC_WITH_ALERT whose bare JID matches the accepter. For example, an
			// accepter "user@host/phone" is reduced to "user@host".
			isModerator(role) && (
					conversationType in listOf(MUC_WITH_ALERT, MASS_ALERT)
					) ||
					hasSelfAlertMessage(role, messagesCache, conversationType) ||
					(alertAcceptedBy != null &&
							localContactService.bareJid == StringUtils.parseBareAddress(alertAcceptedBy) &&
							conversationType == MUC_WITH_ALERT &&
							role == Role.PARTICIPANT)
		}
	}

	fun isSelectable(
		isMcr: Boolean,
		alertAcceptedBy: String?,
		role: Role,
		isNoneTypeAlert: Boolean,
		conversationType: ConversationType,
		isDraft: Boolean,
		isCoverageRequest: Boolean,
		conversationAffiliation: Affiliation?,
		messagesCache: List<Message2>?,
	): Boolean {
		// Coverage requests ignore role entirely. They need OWNER affiliation, no draft, type
		// COVERAGE_REQUEST, and an accepter other than the local user. A null accepter gives
		// false.
		if (isCoverageRequest) {
			return conversationAffiliation.isOwner() &&
					!isDraft &&
					(
							conversationType == COVERAGE_REQUEST &&
									alertAcceptedBy != null &&
									localContactService.bareJid != StringUtils.parseBareAddress(alertAcceptedBy)
							)
		} else {
			// SPY roles and drafts are always excluded. Otherwise any listed case suffices, and a
			// moderator also needs a non-empty accepter. A foreign alert room counts only while
			// the participant has no acceptance message of their own.
			return role != Role.SPY &&
					!isDraft &&
					(isModerator(role) && !alertAcceptedBy.isNullOrEmpty() ||
					conversationType in listOf( ONE_ON_ONE, MUC ) ||
					role == Role.VISITOR ||
					isMcr ||
					isNoneTypeAlert ||
					conversationType == MASS_ALERT ||
					isForeignAlertRoom(conversationType, alertAcceptedBy) && !hasSelfAlertMessage(
						role, messagesCache, conversationType
					))
		}
	}

	fun isModerator(conversationRole: Role) = conversationRole == Role.MODERATOR

	/**
	 * A null affiliation compares unequal to OWNER, so it gives false.
	 */
	fun Affiliation?.isOwner() = (this == Affiliation.OWNER)

	/**
	 * True only for MUC_WITH_ALERT accepted by a different bare JID; a null accepter gives false.
	 */
	fun isForeignAlertRoom(
		conversationType: ConversationType,
		alertAcceptedBy: String?,
	) = conversationType == MUC_WITH_ALERT && alertAcceptedBy != null && localContactService.bareJid != StringUtils.parseBareAddress(alertAcceptedBy)

	fun hasSelfAlertMessage(
		conversationRole: Role,
		messagesCache: List<Message2>?,
		conversationType: ConversationType,
	): Boolean {
		// A null cache makes the whole chain null, and null != null is false. The sender's jid is
		// compared as it stands, without parsing it to a bare address.
		return conversationRole == Role.PARTICIPANT && conversationType == MUC_WITH_ALERT && messagesCache
			?.firstOrNull {
				it.messageType in listOf(SYSTEM_ACCEPTED) && localContactService.bareJid == it.from.jid
			} != null
	}

	fun isPastActivation(
		activationDate: Date?,
		messagesCache: List<Message2>?,
	): Boolean {
		if (activationDate != null) {
			// The check is strict, so a current time equal to activationDate still returns false.
			if (systemTimeService.now().after(activationDate)) {
				// A null cache falls back to false through orElseGet.
				return messagesCache?.any { it.messageType == SYSTEM_ACTIVATED }.orElseGet { false }
			}
		}
		return false
	}

	fun hasCanceledMessage(messagesCache: List<Message2>?): Boolean {
		// Returns false for a null cache, just as for a cache with no SYSTEM_CANCELED message.
		return messagesCache?.any { it.messageType == SYSTEM_CANCELED }.orElseGet { false }
	}
}
