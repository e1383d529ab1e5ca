/*
 * Fixed set of fourteen receipt states, from failed and sending through delivered, read, played,
 * acknowledged and deleted by some or by all.
 */
package app.receipt;

public enum ReadReceiptState {

    FAILED,

    SENDING,

    SENT,

    RESENT,

    DELIVERED_TO_SOME,

    DELIVERED_TO_ALL,

    READ_BY_SOME,

    READ_BY_ALL,

    PLAYED_BY_SOME,

    PLAYED_BY_ALL,

    ACKNOWLEDGED_BY_SOME,

    ACKNOWLEDGED_BY_ALL,

    DELETED_BY_SOME,

    DELETED_BY_ALL;

    private ReadReceiptState() {
    }
}
