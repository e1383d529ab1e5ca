/*
 * Selector lambda mapping a read receipt to its status field.
 */
package app.chat.data

import app.receipt.ReadReceipt

val ReceiptStatusSelector = { readReceipt: ReadReceipt -> readReceipt.status }
