/*
 * Feeds an RxJava Observable with location availability. It emits the current state on
 * subscription, then emits again each time the system broadcasts a location mode change, checking
 * through LocationServiceChecker each time. The receiver is registered on the checker's context
 * and unregistered when the subscription is cancelled.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Cancellable

class LocationModeObservable<T>(val checker: LocationServiceChecker) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val filter = IntentFilter()
        filter.addAction(LocationManager.MODE_CHANGED_ACTION)

        // Emitted before registration, so a subscriber gets a value even if no change is ever
        // broadcast.
        emitter.onNext(LocationServiceChecker.isLocationAvailable(checker))

        val receiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Rechecks availability instead of reading intent extras, so the emitted value
                // also reflects the permission state.
                if (intent.action == LocationManager.MODE_CHANGED_ACTION) {
                    emitter.onNext(LocationServiceChecker.isLocationAvailable(checker))
                }
            }
        }

        // Unregistering on cancel ties the receiver's lifetime to the subscription.
        emitter.setCancellable(object: Cancellable {
            override fun cancel() {
                checker.context.unregisterReceiver(receiver)
            }
        })

        checker.context.registerReceiver(receiver, filter)
    }
}
