package app.audio.menu

import app.audio.menu.AudioPathPresenter.Companion.reapplyAudioPath
import app.voice.call.AudioConnection.AudioDevice
import app.voice.call.AudioDeviceEvent
import app.voice.call.AudioDeviceEvent.BLUETOOTH_CONNECTED
import app.voice.call.AudioDeviceEvent.BLUETOOTH_DISCONNECTED
import app.voice.call.AudioDeviceEvent.HEADSET_CONNECTED
import app.voice.call.AudioDeviceEvent.HEADSET_DISCONNECTED
import io.reactivex.rxjava3.functions.Consumer

internal class BluetoothStateConsumer(private val presenter: AudioPathPresenter) : Consumer<AudioDeviceEvent> {
  override fun accept(event: AudioDeviceEvent?) {
    // Headset changes and Bluetooth disconnects always redraw the list; a Bluetooth connect only
    // acts when Bluetooth is already the current path.
    when (event) {
      HEADSET_CONNECTED -> {
        presenter.log.info("AudioPathPresenter", "onHeadsetConnected")
        reapplyAudioPath(presenter)
      }

      HEADSET_DISCONNECTED -> {
        presenter.log.info("AudioPathPresenter", "onHeadsetDisconnected")
        reapplyAudioPath(presenter)
      }

      BLUETOOTH_DISCONNECTED -> {
        presenter.log.info("AudioPathPresenter", "onBluetoothDeviceDisconnected")
        reapplyAudioPath(presenter)
      }

      BLUETOOTH_CONNECTED -> {
        //  Bluetooth Headset is now connected.
        presenter.log.info("AudioPathPresenter", "onBluetoothDeviceConnected")

        //  If the audio path is currently set to BLUETOOTH, then we need to activate
        //  the newly connected Bluetooth headset.
        presenter.audioConnection.apply {
          if (currentDevice === AudioDevice.BLUETOOTH) {
            selectBluetooth()
            reapplyAudioPath(presenter)
          }
        }
      }
      // A null event is ignored.
      null -> {}
    }
  }
}
