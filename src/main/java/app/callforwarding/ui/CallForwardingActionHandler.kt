/*
 * Translates row actions into state: type and when toggles go to CallForwardingActionManager, and
 * GoToNextScreen sets ALT_NUMBER or ENTITY before asking the view for the matching input screen.
 */
package app.callforwarding.ui

import app.callforwarding.CallForwardingType
import app.chat.info.ActionHandler

class CallForwardingActionHandler(private val view: CallForwardingView,
                                  private val callForwardingActionManager: CallForwardingActionManager) : ActionHandler<ForwardingOption> {
    override fun handle(action: ForwardingOption) {
        when (action) {
            is ToggleTypeItem -> callForwardingActionManager.setForwardingType(action.typeOption)
            is ToggleWhenItem -> callForwardingActionManager.forwardingWhenSubject.onNext(action.whenOption)
            is GoToNextScreen -> when {
                // Other nextScreen values, such as GoBackScreen, match no branch and are ignored.
                action.nextScreen is ForwardingNoSelection -> { //Other
                    callForwardingActionManager.setForwardingType(CallForwardingType.ALT_NUMBER)
                    view.showAltNumberInput()
                }
                action.nextScreen is ForwardingDismissed -> { //User
                    callForwardingActionManager.setForwardingType(CallForwardingType.ENTITY)
                    view.showEntityInput()
                }
            }
        }
    }
}
