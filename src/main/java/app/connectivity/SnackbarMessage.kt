/*
 * Maps each snackbar situation to the string resource shown for it. ACTIVE uses the same
 * all-connected text as ConnectivityState.ACTIVE, so both displays read the same when everything
 * is connected.
 */
package app.connectivity

import androidx.annotation.StringRes
import com.syvario.uc.R

enum class SnackbarMessage(@StringRes val messageResId: Int) {
    TOO_MANY_SYVARIO_CALLS(R.string.snackbar_message_too_many_active_calls),
    ACTIVE_THIRD_PARTY_CALL(R.string.snackbar_message_active_third_party_call),
    VOICE_SERVER_DOWN(R.string.snackbar_message_voice_server_down),
    OFF_PREM_XMPP_CONNECTED_VAA_DOWN(R.string.snackbar_message_off_premise_xmpp_connected_no_vaa),
    OFF_PREMISE_XMPP_DOWN(R.string.snackbar_message_off_premise_xmpp_not_connected),
    ACTIVE(R.string.connectivity_all_connected);
}
