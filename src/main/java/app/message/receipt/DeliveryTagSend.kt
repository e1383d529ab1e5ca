/*
 * Wraps the list of incoming receipt tags as one value.
 */
package app.message.receipt

data class DeliveryTagSend(@JvmField val incomingReceiptTags: List<ReceiptTag>)
