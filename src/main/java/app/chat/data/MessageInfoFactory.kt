/*
 * Builds the display data for a chat message row: its status line text, the timestamp it shows and
 * its overflow menu of click actions. Both formatInfo and buildOptions read the row's message type
 * to choose a branch. formatInfo gets its time from the resolveTimestamp extension, which weighs
 * read receipts against the received date. Call items are built through CallOverflowItemFactory,
 * which is handed this factory.
 */
package app.chat.data

import app.alerts.Conversation
import app.alerts.Message2
import app.chat.ui.MessageStatusFormatter
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.util2.ViewUtils
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.DialerParams
import app.receipt.CumulativeStatusCalculator
import app.receipt.ReadReceipt
import app.receipt.ReadReceiptState
import app.roster.search.AvatarUriUtils
import app.chat.data.MucCallLogItem as ContactIdentity
import app.util.orElseGet
import app.util.zipTwoAndMap
import java.util.Date
import javax.inject.Inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class MessageInfoFactory @Inject constructor(
	val avatarUriUtils: AvatarUriUtils,
	val chatResources: CallMessageFormatter,
	val cumulativeStatusCalculator: CumulativeStatusCalculator,
	val localContactService: LocalContactService,
	val contactRepository: ContactRepository,
	val transformationService: PhoneNumberTransformer,
	private val incomingFormatter: MessageStatusFormatter,
	private val outgoingFormatter: MessageStatusFormatter,
	private val systemFormatter: MessageStatusFormatter
) {
	/**
	 * Formats the status line of system rows.
	 */
	val infoFormatter: MessageStatusFormatter
		get() = systemFormatter

	/**
	 * The JVM name is changed because the extension below compiles to the same signature,
	 * (MessageRow, ReadReceiptState), as this wrapper.
	 */
	@JvmName("resolveRowTimestamp")
	fun resolveTimestamp(row: ConversationMessageRepository.MessageRow, receiptState: ReadReceiptState): ZonedDateTime? =
		row.resolveTimestamp(receiptState)

	fun formatInfo(
		messageQueryRow: ConversationMessageRepository.MessageRow,
		readReceiptState: ReadReceiptState
	): String {
		val type = messageQueryRow.type
		val timestamp = messageQueryRow.resolveTimestamp(readReceiptState)

		// System rows are checked first, then outgoing rows, and every other row takes the
		// incoming formatter.
		return if (type.isSystemMessage) {
			systemFormatter.formatStatus(
				readAckText = null,
				readReceiptState = readReceiptState,
				timestamp = timestamp
			)
		} else if (type.isOutgoing) {
			outgoingFormatter.formatStatus(
				readAckText = null,
				readReceiptState = readReceiptState,
				timestamp = timestamp
			)
		} else {
			// The sender's name, with its post-nominal appended, is passed only for non-extension
			// senders outside one-on-one chats; otherwise null is passed.
			val formattedName =
				messageQueryRow
					.takeIf {
						!contactRepository.isExtensionContact(it.jid) &&
							it.conversationType != Conversation.ConversationType.ONE_ON_ONE
					}
					?.run { ViewUtils.appendWord(fullName, postNominal) }

			incomingFormatter.formatStatus(
				readAckText = formattedName,
				readReceiptState = readReceiptState,
				timestamp = timestamp
			)
		}
	}

	fun buildOptions(
		messageQueryRow: ConversationMessageRepository.MessageRow,
		bypassShortMessageCheck: Boolean,
		media: ContactIdentity?,
		role: Conversation.Role,
		isBroadcastMessageCallingEnabled: Boolean,
		dialerParams: DialerParams?,
		unknownText: String?
	): Overflow<ChatClickAction>? {
		// A call item needs a call-related type, a role other than SPY and broadcast calling
		// switched off.
		val callAction =
			messageQueryRow
				.type
				.isCallRelated
				.takeIf { it && role != Conversation.Role.SPY && !isBroadcastMessageCallingEnabled }
				?.run {
					val callIdentity =
						media
							?.run {
								// With a call log entry, the party to call is whichever one is not
								// the local contact; without one, it is the one-on-one
								// participant.
								if (localContactService.isLocalContact(callFromId)) {
									callToId to callToName
								} else {
									callFromId to callFromName
								}
							}
							?: (messageQueryRow.oneOnOneJid to messageQueryRow.oneOnOneFullName)
					val isDialerActive = dialerParams?.isDialerActive.orElseGet(FalseSupplier)
					val deviceNumber = dialerParams?.deviceNumber ?: ""
					val transformationPairs =
						dialerParams?.transformationPairs.orElseGet(EmptyContactListSupplier)

					zipTwoAndMap(callIdentity.first, callIdentity.second) {
						callNumber, callName ->

						CallOverflowItemFactory(
							this@MessageInfoFactory,
							isDialerActive,
							deviceNumber,
							transformationPairs,
							unknownText,
							bypassShortMessageCheck
						).invoke(
							callNumber,
							callName
						)
					}
				}

		// Only these message types offer a details item
		val detailsAction =
			messageQueryRow
				.type
				.ordinal
				.takeIf {
					it == 2 ||
						it == 3 ||
						it in 5..9 ||
						it in 19..35
				}
				?.let {
					messageQueryRow.uuid
				}
				?.let {
					// The fourth argument is false for SYSTEM_COVERED and SYSTEM_RESUMED, and for
					// every other type it equals bypassShortMessageCheck.
					OverflowItem<ChatClickAction>(
						2,
						chatResources.details,
						2,
						!when (messageQueryRow.type) {
							Message2.MessageType.SYSTEM_COVERED,
							Message2.MessageType.SYSTEM_RESUMED -> true
							else -> false
						} &&
							bypassShortMessageCheck,
						ChatClickAction.ShowDetails(it)
					)
				}

		return arrayOf(
			callAction,
			detailsAction
		)
			.filterNotNull()
			.takeIf { it.isNotEmpty() }
			?.filterNot {
				// Call items are dropped only when acknowledged is true, so null keeps them.
				// Emptiness is tested before this filter, so an acknowledged row whose only item
				// was a call yields an Overflow with an empty list.
				messageQueryRow.acknowledged == true &&
					it.onClickAction is ChatClickAction.Call
			}
			?.let {
				Overflow(chatResources.messageOptions, it)
			}
	}

	fun ConversationMessageRepository.MessageRow.resolveTimestamp(
		receiptState: ReadReceiptState
	): ZonedDateTime? {
		val enabledReceipts = readReceipts

		// An outgoing row still in SENDING has no timestamp.
		return if (
			!type.isOutgoing ||
			receiptState != ReadReceiptState.SENDING
		) {
			when {
				// Outgoing voicemail uses the time of the receipt whose status ordinal is highest,
				// while the remaining rows use the latest receipt date.
				type == Message2.MessageType.OUTGOING_VOICEMAIL ->
					enabledReceipts
						.maxByOrNull { it.status.ordinal }
						?.timestamp
				// Incoming, call and system rows, and any row without receipts, fall back to
				// receivedDate, read as epoch milliseconds in the system default zone.
				type.isIncoming || type.isCallRelated || type.isSystemMessage -> null
				else ->
					enabledReceipts
						.asSequence()
						.map(MessageDateSelector)
						.maxOrNull()
			}
				.let { it ?: Date(receivedDate) }
				.let { Instant.ofEpochMilli(it.time) }
				.atZone(ZoneId.systemDefault())
		} else {
			null
		}
	}

	/**
	 * Maps a receipt to its date so that maxOrNull can pick the latest one.
	 */
	private object MessageDateSelector : (ReadReceipt) -> Date {
		override fun invoke(readReceipt: ReadReceipt): Date = readReceipt.timestamp
	}
}
