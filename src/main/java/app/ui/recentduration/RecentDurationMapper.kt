/*
 * Turns a combined triple of connection status, chosen duration and filter flag into the view
 * model, setting exactly one duration flag.
 */
package app.ui.recentduration

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

internal class RecentDurationMapper(private val presenter: RecentDurationPresenter) : Function<Any, RecentDurationModel> {
    override fun apply(t: Any): RecentDurationModel {
        // The untyped input must be a Triple in this order; any other shape fails with a
        // ClassCastException.
        val (connectionStatus, recentDurationType, readFilterEnabled) = t
                as Triple<ConnectedStatus, RecentDurationType, Boolean>
        // Every mapped item also saves the device settings as a side effect.
        presenter.deviceSettingsService.saveSettings()
        // Example: filter on but XMPP disconnected gives false; both true gives true.
        val xmppConnectionActive = readFilterEnabled && connectionStatus.isXmppConnected
        return RecentDurationModel(xmppConnectionActive,
                recentDurationType == RecentDurationType.MINUTES_5,
                recentDurationType == RecentDurationType.MINUTES_10,
                recentDurationType == RecentDurationType.MINUTES_15,
                recentDurationType == RecentDurationType.MINUTES_30,
                recentDurationType == RecentDurationType.HOUR_1,
                recentDurationType == RecentDurationType.HOURS_2)
    }
}
