/*
 * Menu item ids whose toString() names onItemSelected compares against.
 */
package app.call.transfer

enum class TransferButton {
    ADD_CALL, TRANSFER_CALL
}
