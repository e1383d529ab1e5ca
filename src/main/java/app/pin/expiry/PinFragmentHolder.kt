/*
 * Holds one PinFragment in a read-only property and adds nothing else.
 */
package app.pin.expiry

import com.syvario.uc.settings.pin.PinFragment

internal class PinFragmentHolder(val fragment: PinFragment)
