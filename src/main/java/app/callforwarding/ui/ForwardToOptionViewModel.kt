package app.callforwarding.ui

/**
 * View model for the "Forward To:" options.
 *
 * @param option value of the forwarding option
 * @param selected set to true if the field should have a check mark next to it
 * @param enabled set to true if the option is enabled
 * @param sortIndex sort index of the field
 * @param toggleAction the action to take when the option is clicked
 * @param goToAction the action to take when the navigation icon is clicked
 */
data class ForwardToOptionViewModel(
        val option: String,
        val selected: Boolean,
        val enabled: Boolean,
        val sortIndex: Int,
        val toggleAction: ForwardingOption,
        val goToAction: ForwardingOption
): CallForwardItemViewModel()
