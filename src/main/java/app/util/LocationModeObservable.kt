package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import q1.a.h.b.t
import q1.a.h.b.u
import q1.a.h.e.e

/**
 * Emits the current location availability at once, then again on every location mode change.
 */
class LocationModeObservable<T>(val checker: LocationServiceChecker) : u<Boolean> {
    override fun a(emitter: t<Boolean>) {
        val filter = IntentFilter()
        filter.addAction(LocationManager.MODE_CHANGED_ACTION)

        emitter.d(LocationServiceChecker.isLocationAvailable(checker))

        val receiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == LocationManager.MODE_CHANGED_ACTION) {
                    emitter.d(LocationServiceChecker.isLocationAvailable(checker))
                }
            }
        }

        // Cancellation unregisters the receiver so it does not outlive the subscription.
        emitter.c(object: e {
            override fun cancel() {
                checker.context.unregisterReceiver(receiver)
            }
        })

        // Registered last, after the cancel hook is set.
        checker.context.registerReceiver(receiver, filter)
    }
}
