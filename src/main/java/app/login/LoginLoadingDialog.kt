/*
 * Shows login progress in a dialog with a status line and a warning line. updateStatus can run
 * before the view exists: it stores the state and the warning flag, and onViewCreated replays
 * them, falling back to CONNECTING. The warning is sticky, so once it is on it stays on until a
 * CONNECTING update.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView
import java.io.Serializable
import androidx.fragment.app.DialogFragment

class LoginLoadingDialog : DialogFragment(), Serializable {
    /**
     * Last received state, replayed when the view is created.
     */
    private var status: ConnectionState? = null
    private var warningVisibility: Int = View.GONE

    fun updateStatus(status: ConnectionState) {
        this.status = status
        // the state with ordinal 7 shows the warning, connecting hides it
        warningVisibility = when {
            status == ConnectionState.CONNECTING -> View.GONE
            // Example: the ordinal-7 state followed by LOADING_ROSTER keeps the warning visible,
            // and a later CONNECTING hides it.
            status.ordinal == 7 -> View.VISIBLE
            else -> warningVisibility
        }
        // Without a view only the stored fields change; onViewCreated applies them later.
        view?.findViewById<TextView>(R.id.login_progress) ?: return

        requireView().findViewById<TextView>(R.id.login_warning).visibility = warningVisibility

        val text = when (status) {
            ConnectionState.CONNECTING -> getString(R.string.overlay_connecting)
            ConnectionState.AUTHENTICATING -> getString(R.string.overlay_authenticating)
            ConnectionState.LOADING_SETTINGS -> getString(R.string.overlay_loading_settings)
            ConnectionState.LOADING_ROSTER -> getString(R.string.overlay_loading_roster)
            ConnectionState.LOADING_BOOKMARKS -> getString(R.string.overlay_loading_bookmarks)
            ConnectionState.LOADING_MESSAGES -> getString(R.string.overlay_loading_messages)
            ConnectionState.INITIALIZING -> getString(R.string.overlay_initializing)
            ConnectionState.INITIALIZED -> getString(R.string.overlay_initialized)
            else -> null
        }
        // States that have no string keep the previous progress text.
        if (null != text) {
            requireView().findViewById<TextView>(R.id.login_progress).text = text
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The two-argument inflate attaches the view to container whenever container is non-null.
        return inflater.inflate(
                R.layout.login_loading_dialog_layout, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatus(status ?: ConnectionState.CONNECTING)
    }
}
