/*
 * Turns battery-changed broadcasts into an Observable. Each subscription registers its own
 * receiver through EngageBroadcastManager and emits a BatteryInformation for every battery-changed
 * intent. Each item carries its receiver, so a consumer can unregister it, and disposing the
 * subscription also unregisters it.
 */
package app.device.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.di.providers3.BatteryInformation
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class BatteryObservable(private val holder: EngageBroadcastHolder) : ObservableOnSubscribe<BatteryInformation> {

    override fun subscribe(emitter: ObservableEmitter<BatteryInformation>) {
        class BatteryReceiver(val emitter: ObservableEmitter<BatteryInformation>): BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                    val batteryScale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    val batteryLevel: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    // The level becomes a percentage of EXTRA_SCALE: level 90 with scale 200 gives
                    // 9000 / 200.0 = 45.0.
                    val batteryPct: Float = (batteryLevel * 100 / batteryScale.toFloat())
                    emitter.onNext(BatteryInformation(batteryPct, this))
                }
            }
        }


        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        val receiver = BatteryReceiver(emitter)
        holder.engageBroadcastManager.registerReceiver(receiver, filter)
        emitter.setCancellable { holder.engageBroadcastManager.unregisterReceiver(receiver) }
    }
}
