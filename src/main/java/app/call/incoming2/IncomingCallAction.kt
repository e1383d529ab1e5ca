package app.call.incoming2

/**
 * Actions needed to handle displaying the correct UI/ managing incoming calls
 * @property SHOW_CALL_IN_PROGRESS - Display the call in progress screen
 * @property END_CALL - End the call
 * @property END_AND_ACCEPT - End the current call and accept a different one
 * @property REJECT - Reject a call
 * @property ACCEPT - Accept a call
 * @property HOLD_AND_ACCEPT - Accept a call
 * @property NOTIFICATION_REMOVED - When the notification is removed
 * @property CANCEL_VOICE_MAIL_NOTIFICATION - When the voice mail notification is cancelled
 */
enum class IncomingCallAction {
    /**
     * The order of constants matters only to code relying on ordinal; the receiver reads them as a
     * serialized extra.
     */
    END_AND_ACCEPT,
    ACCEPT,
    REJECT,
    HOLD_AND_ACCEPT,
    NOTIFICATION_REMOVED,
    SHOW_CALL_IN_PROGRESS,
    END_CALL,
    CANCEL_VOICE_MAIL_NOTIFICATION
}
