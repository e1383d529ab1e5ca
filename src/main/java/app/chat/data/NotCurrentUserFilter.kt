package app.chat.data

import app.receipt.ReadReceipt

/**
 * Filters out read receipts posted by the current user.
 */
class NotCurrentUserFilter(private val modelRepository: ConversationMessageRepository) : (ReadReceipt) -> Boolean {
    /**
     * True when someone other than the current user posted the receipt, so the current user's own
     * receipts are dropped.
     */
    override fun invoke(readReceipt: ReadReceipt): Boolean {
        return readReceipt.contactJid != modelRepository.localContactService.bareJid
    }
}
