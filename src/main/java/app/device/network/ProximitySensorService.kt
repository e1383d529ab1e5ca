/*
 * Exposes proximity as an observable state. start registers a listener on the default proximity
 * sensor, which feeds a BehaviorSubject, and stop unregisters that same listener. New subscribers
 * first get the latest state, then later changes.
 */
package app.device.network

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.call.Lifecycle
import app.log.Logger2
import io.reactivex.rxjava3.core.Observable

class ProximitySensorService(private val context: Context, val log: Logger2) : Lifecycle {
    val sensorManager: SensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    val proximitySensor = lazy<Sensor> { sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) }
    val stateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<ProximityState>()
    /**
     * Lazy, so start and stop share one instance and unregistering removes the listener that was
     * registered.
     */
    private val listener = lazy<ProximityListener> { ProximityListener(this) }
    /**
     * hide() stops subscribers from casting back to the subject and emitting into it.
     */
    val states: Observable<ProximityState> = stateSubject.hide()

    override fun start() {
        sensorManager.registerListener(
            this.listener.value,
            proximitySensor.value,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun stop() {
        sensorManager.unregisterListener(this.listener.value)
    }
}
