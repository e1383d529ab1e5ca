/*
 * Keeps the audio route display in step with accessory events. Plugging or unplugging a headset
 * and disconnecting a Bluetooth device each log the event and re-run reapplyAudioPath on the
 * presenter. A newly connected Bluetooth device changes the route only when the current path is
 * already BLUETOOTH. A null event is ignored.
 */
package app.audio.menu

import app.audio.menu.AudioPathPresenter.Companion.reapplyAudioPath
import app.voice.call.AudioConnection.AudioDevice
import app.voice.call.AccessoryEvent
import app.voice.call.AccessoryEvent.EVENT_BLUETOOTH_DEVICE_CONNECTED
import app.voice.call.AccessoryEvent.EVENT_BLUETOOTH_DEVICE_DISCONNECTED
import app.voice.call.AccessoryEvent.EVENT_HEADSET_CONNECTED
import app.voice.call.AccessoryEvent.EVENT_HEADSET_DISCONNECTED
import io.reactivex.rxjava3.functions.Consumer

internal class BluetoothStateConsumer(private val presenter: AudioPathPresenter) : Consumer<AccessoryEvent> {
  override fun accept(event: AccessoryEvent?) {
    when (event) {
      EVENT_HEADSET_CONNECTED -> {
        presenter.log.info("AudioPathPresenter", "onHeadsetConnected")
        // Uses the default flag, so a current SPEAKER route also logs "SpeakerOff" here.
        reapplyAudioPath(presenter)
      }

      EVENT_HEADSET_DISCONNECTED -> {
        presenter.log.info("AudioPathPresenter", "onHeadsetDisconnected")
        reapplyAudioPath(presenter)
      }

      EVENT_BLUETOOTH_DEVICE_DISCONNECTED -> {
        presenter.log.info("AudioPathPresenter", "onBluetoothDeviceDisconnected")
        reapplyAudioPath(presenter)
      }

      EVENT_BLUETOOTH_DEVICE_CONNECTED -> {
        //  Bluetooth Headset is now connected.
        presenter.log.info("AudioPathPresenter", "onBluetoothDeviceConnected")

        //  If the audio path is currently set to BLUETOOTH, then we need to activate
        //  the newly connected Bluetooth headset.
        presenter.audioConnection.apply {
          if (audioPath === AudioDevice.BLUETOOTH) {
            switchToBluetooth()
            // Refreshes after the switch so the list shows the newly connected device's state.
            reapplyAudioPath(presenter)
          }
        }
      }
      null -> {}
    }
  }
}
