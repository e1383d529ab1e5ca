/*
 * A callable that shows a call in progress, choosing between the call screen and a notification
 * based on app and device state.
 */
package app.call.incoming2

internal class CallInProgressAction(
    private val handler: IncomingCallHandler,
    private val sessionId: String,
    private val callId: String
) : () -> Unit {

    override fun invoke() {
        when {
            handler.lifecycleService.foreground -> {
                handler.signalingNavigationService.showCallInProgress(true, false)
            }
            // Reached only when the app is in the background; on Q or later a notification is
            // posted instead of opening the screen.
            handler.deviceInformation.isAndroidQOrLater() -> {
                handler.signalingNotificationService.showCallNotification(sessionId, callId)
            }
            else -> {
                handler.signalingNavigationService.showCallInProgress(true, true)
            }
        }
    }
}
