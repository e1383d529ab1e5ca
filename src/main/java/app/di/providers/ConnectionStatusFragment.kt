/*
 * Shows a single connectivity icon in the options menu and, when that icon is tapped, shows a
 * snackbar describing the matching state. In onCreate the fragment builds a component from the
 * application's app component, passing the hosting activity and a holder wrapping this fragment as
 * the view. From that component it takes the presenter and the snackbar helper. The presenter
 * pushes icons through setConnectionStatusIcon, which stores the icon and invalidates the menu so
 * that onPrepareOptionsMenu redraws it. The presenter's subscriptions run only between onResume
 * and onPause.
 */
package app.di.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.callstatus.BaseFragment
import app.chat.info.AppModule
import app.connectivity.ConnectivityState
import app.connectivity.SnackbarHelper
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication

class ConnectionStatusFragment : BaseFragment(), ConnectionStatusView {

    /**
     * Both fields are assigned in onCreate only when an activity is attached, and they must be set
     * before onResume or any menu tap reads them.
     */
    internal lateinit var connectionStatusMenuPresenter: ConnectionStatusMenuPresenter
    internal lateinit var vinaSnackbar: SnackbarHelper

    /**
     * Holds the last icon the presenter pushed and is read each time the menu is prepared.
     * Starting at NONE keeps all three items hidden until the first update.
     */
    private var connectionStatusIcon = ConnectionStatusIcon.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called for
        // this fragment.
        setHasOptionsMenu(true)

        activity?.let {
            val component =
                CoreApplication.instance.appComponent.connectionStatusMarker(AppModule(it),
                    ConnectionStatusViewHolder(this))

            connectionStatusMenuPresenter = component.presenter
            vinaSnackbar = component.snackbarHelper

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.connection_status_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each item id maps to the ConnectivityState whose message the snackbar shows, and
            // returning true marks the tap as handled.
            R.id.connection_status_lost -> {
                showSnackbar(ConnectivityState.OFFLINE)
                true
            }
            R.id.connection_status_calling -> {
                showSnackbar(ConnectivityState.CALLING_DISCONNECTED)
                true
            }
            R.id.connection_status_link -> {
                showSnackbar(ConnectivityState.OFF_PREM_CELLULAR_CALLING)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter subscribes here and disposes in onPause, so icon changes reach this
        // fragment only while it is resumed.
        connectionStatusMenuPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        connectionStatusMenuPresenter.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        activity?.run {
            val wifiDisconnectedItem = menu.findItem(R.id.connection_status_lost) // Offline Icon

            val callingDisconnectedItem = menu.findItem(R.id.connection_status_calling) //Disconnected from Calling

            val offNetworkItem = menu.findItem(R.id.connection_status_link) //Calling over Cellular

            // All three items are hidden first, so at most one is visible afterwards, the one
            // matching connectionStatusIcon. NONE leaves them all hidden.
            wifiDisconnectedItem.isVisible = false
            callingDisconnectedItem.isVisible = false
            offNetworkItem.isVisible = false

            when (connectionStatusIcon) {
                ConnectionStatusIcon.NONE -> { }
                ConnectionStatusIcon.OFFLINE_ICON -> {
                    // `this` here is the activity from run, used as the Context for loading the
                    // drawable.
                    wifiDisconnectedItem.icon = AppCompatResources.getDrawable(this, R.drawable.ic_wifi_slash)
                    wifiDisconnectedItem.isVisible = true
                }
                ConnectionStatusIcon.CALLING_DISCONNECTED_ICON -> {
                    callingDisconnectedItem.icon = AppCompatResources.getDrawable(this, R.drawable.ic_phone_slash)
                    callingDisconnectedItem.isVisible = true
                }
                ConnectionStatusIcon.OFF_PREM_CELLULAR_CALLING_ICON -> {
                    offNetworkItem.icon = AppCompatResources.getDrawable(this, R.drawable.ic_link_slash)
                    offNetworkItem.isVisible = true
                }
            }
        }
    }

    override fun setConnectionStatusIcon(connectionStatusIcon: ConnectionStatusIcon) {
        // The field is stored before invalidating because invalidateOptionsMenu causes
        // onPrepareOptionsMenu to run again and read it. With no activity, the value is kept and
        // applied the next time the menu is prepared.
        this.connectionStatusIcon = connectionStatusIcon
        activity?.let { activityRef ->
            activityRef.invalidateOptionsMenu()
        }
    }

    private fun showSnackbar(state: ConnectivityState) {
        // The snackbar is attached to the first child of the activity's content frame. The casts
        // require that child to be a ViewGroup, and requireActivity throws if the fragment is
        // detached.
        val content = requireActivity().findViewById<View>(android.R.id.content)
        val rootView = (content as ViewGroup).getChildAt(0) as ViewGroup
        vinaSnackbar.showStateMessage(rootView, state)
    }
}
