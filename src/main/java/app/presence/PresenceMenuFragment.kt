/*
 * Drives the single toolbar item that shows and changes the user's presence. onCreate pulls its
 * collaborators from a child component and asks for an options menu. onResume subscribes to the
 * connection, contact, call-forwarding and header-style streams, stores each latest value in a
 * field and invalidates the menu, so onPrepareOptionsMenu redraws the icon and description from
 * those fields. Selecting the item either warns while offline, opens the presence screen or
 * restores the last available presence. Every subscription sits in one CompositeDisposable, which
 * onPause and onResume clear.
 */
package app.presence

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.internal.view.SupportMenuItem
import app.alerts.Contact
import app.callstatus.BaseFragment
import app.connectivity.ConnectionStateSource
import app.connectivity.ConnectivityState
import app.connectivity.SnackbarHelper
import app.contact.cache.LocalContactService
import app.chat.info.AppModule
import app.chat.info.ThemeMode
import app.log.Logger2
import app.service.connection.XmppServiceConnection
import app.settings.IntegerSettingMapper
import app.settings.SettingsStore
import app.ui.Analytics
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.presence.PresenceActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class PresenceMenuFragment : BaseFragment() {
    private lateinit var analytics: Analytics
    private lateinit var localContactService: LocalContactService
    private lateinit var connectionStatusService: ConnectionStateSource
    private lateinit var configurationRepository: SettingsStore
    private lateinit var xmppServiceConnection: XmppServiceConnection
    private lateinit var vinaSnackbar: SnackbarHelper
    /**
     * Latest presence the menu reflects; set from the restored ordinal and then from each combined
     * emission in onResume.
     */
    private var presenceStatus: Contact.Presence? = null
    private var forwardingEnabled: Boolean = false
    private var theme: ThemeMode = ThemeMode.LIGHT_THEME
    private lateinit var log: Logger2

    private val disposables: CompositeDisposable = CompositeDisposable()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no saved state this falls back to ordinal 0, the first Presence constant, so the
        // icon has a value before the streams emit.
        presenceStatus = Contact.Presence.values()[savedInstanceState?.getInt("BUNDLE_PRESENCE_ORDINAL", 0) ?: 0]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            val coreAppComponent = CoreApplication.instance.appComponent
            // Dependencies are fetched only while attached to an activity; otherwise the lateinit
            // fields stay unset and any later access throws UninitializedPropertyAccessException.
            val appComponent = coreAppComponent.plus(AppModule(it), PresenterBinder(this))

            analytics = appComponent.analytics()
            localContactService = appComponent.localContactService()
            connectionStatusService = appComponent.connectionStatusService()
            configurationRepository = appComponent.configurationRepository()
            xmppServiceConnection = appComponent.xmppServiceConnection()
            vinaSnackbar = appComponent.vinaSnackbar()
            log = appComponent.log()
        }

        // Without this call, the framework does not call onCreateOptionsMenu or
        // onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.presence_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_set_presence) {
            if(!connectionStatusService.isConnected()) {
                // The snackbar is anchored to the first child of the activity's content view, and
                // is shown only when that child is a ViewGroup.
                activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { root ->
                    if (root is ViewGroup) {
                        vinaSnackbar.showStateMessage(root, ConnectivityState.OFFLINE)
                    }
                }
            } else {
                // Three cases: unavailable does nothing, available opens PresenceActivity, and any
                // other presence sends the stored last available presence back; each path returns
                // true because the item was handled.
                if(!Contact.Presence.isUnavailable(presenceStatus)) {
                    if (Contact.Presence.isAvailable(presenceStatus)) {
                        analytics.logEvent("ViewPresenceMenu")
                        // Disabling the item keeps a second tap from opening the presence screen
                        // again.
                        item.isEnabled = false
                        startActivity(Intent(context, PresenceActivity::class.java))
                    } else {
                        analytics.logEvent("PresenceReset")
                        // Falls back to the string form of AVAILABLE when no previous presence was
                        // stored; the stored status text may be null and is passed on as it is.
                        val lastAvailable = configurationRepository.getSetting("lastAvailablePresence").f(null) ?: Contact.Presence.AVAILABLE.toString()
                        xmppServiceConnection.sendTimedEvent(
                                Contact.Presence.fromString(lastAvailable),
                                configurationRepository.getSetting("lastAvailablePresenceStatus").f(null),
                                null)
                    }
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Drops all streams while paused; onResume subscribes again.
        disposables.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_set_presence) ?: return
        var presenceMargin: LayerDrawable?
        val drawableWrapper = when {
            Contact.Presence.isAvailable(presenceStatus) && theme == ThemeMode.DARK_THEME -> R.drawable.available_button_light
            Contact.Presence.isAvailable(presenceStatus) && theme != ThemeMode.DARK_THEME -> R.drawable.available_button
            else -> {
                if (theme == ThemeMode.DARK_THEME) R.drawable.unavailable_button_light else R.drawable.unavailable_button
            }
        }
        // A layered icon: the presence layer is swapped for the chosen button, and the forwarding
        // layer is shown or hidden on top.
        presenceMargin = context?.getDrawable(R.drawable.presence_and_forwarding) as LayerDrawable?

        presenceMargin?.setDrawableByLayerId(R.id.presence_layer, context?.getDrawable(drawableWrapper))

        // Dim the icon while disconnected
        presenceMargin?.alpha = if(connectionStatusService.isConnected()) 255 else (0.5 * 255).toInt()

        // The forwarding overlay is fully opaque when forwarding is on and fully transparent
        // otherwise, so the layer stays in place.
        presenceMargin?.findDrawableByLayerId(R.id.forwarding_layer)?.alpha = if (forwardingEnabled) 255 else 0

        menuItem.icon = presenceMargin

        // Any presence that is neither available nor unavailable gets the unavailable header.
        val presenceDescription = when {
            Contact.Presence.isAvailable(presenceStatus) -> R.string.available_header
            Contact.Presence.isUnavailable(presenceStatus) -> R.string.offline_header
            else -> R.string.unavailable_header

        }

        val description: CharSequence = getString(presenceDescription)

        // A SupportMenuItem takes the description through its own setter; a platform item uses the
        // property.
        if (menuItem is SupportMenuItem) {
            menuItem.setContentDescription(description)
        } else {
            menuItem.contentDescription = description
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps subscriptions from piling up if onResume runs without a matching
        // onPause.
        disposables.clear()

        // combineLatest emits only after both streams have produced a value, and then again on
        // every change of either.
        val connected = connectionStatusService.observeState().map { it.isXmppConnected }
        val presence = localContactService.contactObservable.map { it.presence }

        // Without an XMPP connection the presence is shown as unavailable
        Observables.combineLatest(connected, presence) { connected, pres ->
            when(connected) {
                true -> pres
                false -> Contact.Presence.UNAVAILABLE
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // Each emission updates the field and invalidates the menu, so
                        // onPrepareOptionsMenu redraws the icon.
                        presenceStatus = it
                        activity?.invalidateOptionsMenu()
                    },
                    {log.error("PRESENCE_MENU_FRAGMENT", "Error", it)}).addTo(disposables)

        // Empty optionals are skipped, so forwardingEnabled keeps its last value until a setting
        // is present.
        configurationRepository.callForwardingSettingsObservable()
                .filter { it.isPresent }
                .map { it.get() }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    forwardingEnabled = it.enabled
                    activity?.invalidateOptionsMenu()
                },
                {log.error("PRESENCE_MENU_FRAGMENT", "Error", it)}).addTo(disposables)

        // The header style setting is mapped to an integer and empty values are dropped, so the
        // theme changes only when a value is present.
        configurationRepository.observeSetting("headerStyle")
                .map(IntegerSettingMapper.INSTANCE as io.reactivex.rxjava3.functions.Function<b.f.a.e<String>, b.f.a.e<Int>>)
                .filter { it.isPresent }
                .map { it.get() }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Only the dark theme index selects DARK_THEME; every other integer gives
                    // LIGHT_THEME.
                    theme = if(it == ThemeMode.DARK_THEME.index) ThemeMode.DARK_THEME else ThemeMode.LIGHT_THEME
                    activity?.invalidateOptionsMenu()
                },
                        {log.error("PRESENCE_MENU_FRAGMENT", "Error", it)}).addTo(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the ordinal that onActivityCreated reads back into presenceStatus.
        outState.putInt("BUNDLE_PRESENCE_ORDINAL", presenceStatus!!.ordinal)
    }
}
