/*
 * Declares five receipt stages, and their declaration order sets their ordinals.
 */
package app.receipt;

public enum ReceiptStage {
    RECEIVED,
    DISPLAYED,
    ACKNOWLEDGED,
    PLAYED,
    DELETED
}
