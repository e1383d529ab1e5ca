package app.chat.data

import app.receipt.ReadReceipt

/**
 * Checks if the [app.receipt.ReadReceipt] is sent by the sender [jid]
 */
internal class SenderJidMatcher(
	private val jid: String
) : (ReadReceipt) -> Boolean {
	/**
	 * Compares the full jid string exactly.
	 */
	override fun invoke(readReceipt: ReadReceipt): Boolean = readReceipt.contactJid == jid
}
