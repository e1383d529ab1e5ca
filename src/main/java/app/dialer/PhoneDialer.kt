package app.dialer

/**
 * Contract for starting a call through an external app; the return value reports only whether the
 * launch succeeded.
 */
interface PhoneDialer {
    /**
     * Dials phone number
     * @param phoneNumber phone number to dial
     * @return true if dialer could be started successfully
     */
    fun dial(phoneNumber: String): Boolean
}
