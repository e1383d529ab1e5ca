package app.chat.data

import app.alerts.Message2
import app.receipt.ReadReceipt

/**
 * Excludes receipts from the sender [jid] on outgoing messages; matches all receipts otherwise
 */
internal class OtherSenderFilter(
	private val messageType: Message2.MessageType,
	private val jid: String
) : (ReadReceipt) -> Boolean {
	/**
	 * For outgoing messages the sender's own receipt is left out, so only recipients' receipts
	 * count.
	 */
	override fun invoke(readReceipt: ReadReceipt): Boolean =
		if (messageType.isOutgoing) {
			readReceipt.contactJid != jid
		} else {
			true
		}
}
