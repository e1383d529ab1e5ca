package app.chat.data

import app.receipt.ReadReceipt
import app.receipt.ReceiptStage

/**
 * Selects the status from the [app.receipt.ReadReceipt]
 */
internal object MessageStatusSelector : (ReadReceipt) -> ReceiptStage {
	/**
	 * Lets receipts be mapped or sorted by their stage.
	 */
	override fun invoke(readReceipt: ReadReceipt): ReceiptStage = readReceipt.status
}
