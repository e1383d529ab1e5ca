package app.message.receipt

/**
 * Groups the four kinds of receipt tags read from one received message.
 */
data class DeliveryTagReceive(
    val historyReceiptTags: List<ReceiptTagHistory>,
    val receiptTags: List<ReceiptTag>,
    val sentHistoryReceiptTags: List<ReceiptTagHistorySent>,
    val sentReceiptTags: List<ReceiptTagSent>
)
