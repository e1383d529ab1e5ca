/*
 * Possible PIN states; PinNeedsSetupMapper maps EXPIRED, NO and LOCKED to true.
 */
package app.pin.expiry

enum class PinStatus {
    YES,
    NO,
    EXPIRED,
    NOT_ALLOWED,
    LOCKED,
    UNKNOWN
}
