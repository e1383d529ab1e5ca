package app.dialer

import app.log.Logger2
import app.ui.phonedialer.DialerOption

class DialerHandler(
    private val dialerFactory: DialerFactories,
    private val log: Logger2
) {

    /**
     * Initiates a call with the given phone number based on the phone dialer setting
     * @param phoneNumber number to dial
     */
    fun dial(phoneNumber: String) {
        // The dialer is chosen again on every call, so a changed preference applies to the next
        // dial without rebuilding this handler.
        val phoneDialer = getSelectedDialer()
        val isDialing = phoneDialer.dial(phoneNumber)
        if (!isDialing) {
            // A failed launch is only logged; callers get no result and the user sees no error
            // from here.
            log.error(TAG, "Error dialing the number")
        }
    }

    /**
     * Exhaustive when over DialerOption, so adding an option fails compilation until it is mapped
     * to a factory.
     */
    private fun getSelectedDialer(): PhoneDialer =
        when (dialerFactory.preferenceHelper.dialer) {
            // With no third-party dialer chosen, the Android dialer places the call.
            DialerOption.NATIVE, DialerOption.NONE -> {
                dialerFactory.telephoneDialerFactory.create()
            }
            DialerOption.JABBER -> dialerFactory.jabberDialerFactory.create()
        }

    companion object {
        private const val TAG = "DialerHandler"
    }

}
