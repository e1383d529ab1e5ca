/*
 * Turns proximity sensor readings into NEAR or FAR, logs each one and pushes it into the owning
 * service's subject.
 */
package app.device.network

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class ProximityListener(private val owner: ProximitySensorService) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            // A reading below the sensor's maximum range is NEAR: with a maximum of 5.0, 0.0 gives
            // NEAR and 5.0 gives FAR.
            val contextualState =
                if (event.values[0] < owner.proximitySensor.value.maximumRange) ProximityState.NEAR else ProximityState.FAR
            owner.log.info("ProximitySensor", "State changed to $contextualState")
            owner.stateSubject.onNext(contextualState)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
