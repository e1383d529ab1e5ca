/*
 * Holds the dialer screen state: one shared enabled flag and a checked flag per option.
 */
package app.ui.phonedialer

data class PhoneDialerModel(
    val enabled: Boolean,
    val nativeSelected: Boolean,
    val jabberSelected: Boolean,
    val noneSelected: Boolean
)
