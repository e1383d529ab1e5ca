/*
 * Groups four lists of receipt tags, both history and current ones, each in plain and sent form.
 */
package app.message.receipt

data class DeliveryTagReceive(
    @JvmField val historyReceiptTags: List<ReceiptTagHistory>,
    @JvmField val receiptTags: List<ReceiptTag>,
    @JvmField val sentHistoryReceiptTags: List<ReceiptTagHistorySent>,
    @JvmField val sentReceiptTags: List<ReceiptTagSent>
)
