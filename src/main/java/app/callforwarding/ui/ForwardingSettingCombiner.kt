/*
 * Merges the saved forwarding setting with the user's pending type and when picks for the
 * presenter's combineLatest, keeping the raw picks beside the merged copy.
 */
package app.callforwarding.ui

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import io.reactivex.rxjava3.functions.Function3

class ForwardingSettingCombiner(private val presenter: CallForwardingPresenter2) :
    Function3<b.f.a.e<CallForwardingSetting>, CallForwardingType, CallForwardingActiveWhen, b.f.a.e<CallForwardingSettingViewModel>> {
    override fun apply(configurationSetting: b.f.a.e<CallForwardingSetting>,
                       typeSelected: CallForwardingType,
                       whenSelected: CallForwardingActiveWhen): b.f.a.e<CallForwardingSettingViewModel> {
        val setting = configurationSetting.get()
        return b.f.a.e.of(
            CallForwardingSettingViewModel(
                setting.copy(
                    type = when (typeSelected) {
                        // NONE means no pick yet, so the saved value stays: saved HOME with pick
                        // NONE stays HOME, while pick CELL gives CELL.
                        CallForwardingType.NONE -> setting.type
                        else -> typeSelected
                    },
                    activeWhen = when (whenSelected) {
                        CallForwardingActiveWhen.NONE -> setting.activeWhen
                        else -> whenSelected
                    }),
                typeSelected,
                whenSelected))
    }
}
