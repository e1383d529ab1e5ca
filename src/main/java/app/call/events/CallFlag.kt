/*
 * Bit flags for calls; ACKNOWLEDGEMENT_REQUIRED takes the lowest bit, value 1.
 */
package app.call.events

enum class CallFlag(val flag: Int) {
    ACKNOWLEDGEMENT_REQUIRED(0b1)
}
