package app.connectivity

import androidx.annotation.StringRes
import app.di.providers.ConnectionStatusIcon
import com.syvario.uc.R

// Combined application-wide connectivity state, with the message and the icon to show for it.
enum class ConnectivityState(
    @StringRes val messageResId: Int,
    val connectionStatusIcon: ConnectionStatusIcon
) {
    /**
     * OFFLINE means nothing is connected. ACTIVE is the only state that shows no status icon.
     */
    OFFLINE(R.string.connectivity_all_disconnected, ConnectionStatusIcon.OFFLINE_ICON),
    CALLING_DISCONNECTED(R.string.connectivity_voice_server_unavailable, ConnectionStatusIcon.CALLING_DISCONNECTED_ICON),
    OFF_PREM_CELLULAR_CALLING(R.string.connectivity_voice_disconnected, ConnectionStatusIcon.OFF_PREM_CELLULAR_CALLING_ICON),
    ACTIVE(R.string.connectivity_all_connected, ConnectionStatusIcon.NONE),
}
