/*
 * Turns string resources, state enums and sealed display payloads into snackbar text. Every public
 * show method ends in showSnackbar, which logs the text and builds the snackbar through
 * VoiceStatusBase with a dismiss label, teal action color and a configured timeout.
 */
package app.connectivity

import android.view.View
import app.log.Logger2
import app.settings.SettingsStore
import com.syvario.uc.R
import java.util.concurrent.TimeUnit

class SnackbarHelper(
    private val configRepository: SettingsStore,
    private val resources: ResourceProvider,
    private val snackbarFactory: VoiceStatusBase,
    private var log: Logger2
) {
    fun showResourceMessage(view: View, stringId: Int) {
        val text = resources.resources.getString(stringId)
        showSnackbar(view, text)
    }

    fun showStateMessage(view: View, state: ConnectivityState) {
        val string = state.messageResId
        showResourceMessage(view, string)
    }

    fun showEndReasonMessage(view: View, state: SnackbarMessage) {
        showResourceMessage(view, state.messageResId)
    }

    fun showSnackbarDisplay(view: View, snackbarDisplay: SnackbarDisplay) {
        // The when is an expression over a sealed type, so a new SnackbarDisplay subclass breaks
        // compilation until a branch is added here.
        val stringId = when (snackbarDisplay) {
            is ConnectionStateDisplay -> snackbarDisplay.state.messageResId
            is ConversationStateDisplay -> snackbarDisplay.state.messageResId
            is ConnectionStateForSnackbarDisplay -> snackbarDisplay.state.messageResId
        }
        showResourceMessage(view, stringId)
    }

    fun showSnackbar(view: View, message: String) {
        log.info(TAG, "Showing snackbar with text: $message")

        // The timeout setting is in seconds and defaults to 2 when absent, giving 2000 ms; toInt
        // keeps only the low 32 bits, so values beyond 2147483 seconds wrap.
        val snackbar = snackbarFactory.createSnackbar(
            view = view,
            message = message,
            dismissText = resources.resources.getString(R.string.dismiss),
            actionTextColor = resources.context.getColor(R.color.teal_500),
            durationMillis = TimeUnit.SECONDS.toMillis(
                configRepository.getBoxedLongSetting(
                    "snackbarDismissTimeout"
                ) ?: 2L
            ).toInt()
        )

        snackbar.show()
    }

    companion object {
        private const val TAG = "VinaSnackbar"
    }
}
