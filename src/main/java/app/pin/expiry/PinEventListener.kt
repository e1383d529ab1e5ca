/*
 * Declares no members, so it serves only as a type.
 */
package app.pin.expiry

interface PinEventListener
