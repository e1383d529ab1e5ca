/*
 * Selector lambda that extracts a read receipt's status value.
 */
package app.chat.data

import app.receipt.ReadReceipt

val MessageReceiptSelector = { readReceipt: ReadReceipt -> readReceipt.status }
