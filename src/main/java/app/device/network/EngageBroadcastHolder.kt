package app.device.network

import app.device.config.EngageBroadcastManager
import app.di.providers3.BatteryInformation
import io.reactivex.rxjava3.core.Observable

/**
 * Carries only the manager; BatteryObservable reads it here on every call.
 */
class EngageBroadcastHolder(val engageBroadcastManager: EngageBroadcastManager) {
    /** Battery readings, from a receiver that BatteryObservable registers for each subscriber. */
    fun observeBatteryStatus(): Observable<BatteryInformation> = Observable.create(BatteryObservable(this))
}
