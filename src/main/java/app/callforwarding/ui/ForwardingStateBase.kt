package app.callforwarding.ui

/**
 * The screen that GoToNextScreen leads to: ForwardingNoSelection (the alternate number input),
 * ForwardingDismissed (the user or group input) or GoBackScreen.
 */
sealed class ForwardingStateBase
