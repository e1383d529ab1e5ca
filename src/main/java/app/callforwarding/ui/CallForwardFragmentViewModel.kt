package app.callforwarding.ui

/**
 * Represents the Call Forward Fragment state.
 *
 * @param models the resolved forwarding options
 * @param checkmarkEnabled set to true if we should show a check mark
 */
data class CallForwardFragmentViewModel(
        val models: List<CallForwardItemViewModel>,
        val checkmarkEnabled: Boolean
)
