package app.callforwarding.ui

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType

/**
 * Data needed to display a call forwarding setting.
 *
 * @param setting the call forwarding setting
 * @param toOptionSelected the selected forwarding target type
 * @param whenOptionSelected the selected forwarding condition
 */
data class CallForwardingSettingViewModel(
        val setting: CallForwardingSetting,
        val toOptionSelected: CallForwardingType,
        val whenOptionSelected: CallForwardingActiveWhen
)
