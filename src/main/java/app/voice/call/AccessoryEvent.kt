/*
 * Accessory changes that AccessoriesManager emits on its events subject.
 */
package app.voice.call

enum class AccessoryEvent {
    EVENT_HEADSET_CONNECTED,
    EVENT_HEADSET_DISCONNECTED,
    EVENT_BLUETOOTH_DEVICE_DISCONNECTED,
    EVENT_BLUETOOTH_DEVICE_CONNECTED
}
