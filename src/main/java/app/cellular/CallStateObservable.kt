/*
 * Turns phone-state broadcasts into a stream of CallState values. Each subscription first emits
 * IDLE, then registers its own receiver, which maps the broadcast's "state" extra to RINGING,
 * ANSWERED or IDLE. The cancellable is attached before registering, so disposing the subscription
 * unregisters that receiver. The type parameter T is not used by any member.
 */
package app.cellular

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import app.cellular.CallStateSource.CallState
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Cancellable

class CallStateObservable<T>(
    private val phoneStateSource: CallStateSource
) : ObservableOnSubscribe<CallState> {
    override fun subscribe(emitter: ObservableEmitter<CallState>) {

        val intentFilter = IntentFilter().apply {
            addAction("android.intent.action.PHONE_STATE")
        }
        // Subscribers start from a known IDLE state before any broadcast arrives.
        emitter.onNext(CallState.IDLE)
        val phoneStateReceiver =
            PhoneStateReceiver(emitter)
        emitter.setCancellable(
            object : Cancellable {
                override fun cancel() {
                    // An exception from unregistering is swallowed, so a cancel after the receiver
                    // is already gone does not throw into the disposer.
                    try {
                        phoneStateSource.context.unregisterReceiver(phoneStateReceiver)
                    } catch (e: Exception) {
                    }
                }
            }
        )
        phoneStateSource.context.registerReceiver(phoneStateReceiver, intentFilter)
    }

    private class PhoneStateReceiver(
        private val emitter: ObservableEmitter<CallState>
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            (intent.run {
                // An intent with any other action becomes null. A missing extras bundle or "state"
                // extra also ends the safe-call chain. In all three cases nothing is emitted, and
                // neither is a state string that matches none of the branches.
                val isValidIntent = intent.action == "android.intent.action.PHONE_STATE"
                return@run if (isValidIntent) intent else null
            })
                ?.extras?.getString("state")?.let { state ->
                    if (state == TelephonyManager.EXTRA_STATE_RINGING) {
                        emitter.onNext(CallState.RINGING)
                    } else if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                        emitter.onNext(CallState.ANSWERED)
                    } else if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                        emitter.onNext(CallState.IDLE)
                    }
                }
        }
    }
}
