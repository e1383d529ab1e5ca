package app.callforwarding.ui

/**
 * View model for the "Forward To:" display.
 *
 * @param header to display
 */
data class ForwardToHeaderViewModel(
        val header: String
): CallForwardItemViewModel()
