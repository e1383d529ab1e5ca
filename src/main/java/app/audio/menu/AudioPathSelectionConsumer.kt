package app.audio.menu

import app.voice.call.AudioConnection.AudioDevice
import io.reactivex.rxjava3.functions.Consumer

/**
 * Listens to events when the audio path needs to be changed and delegates to audio path view to
 * update the UI
 */
internal class AudioPathSelectionConsumer(private val presenter: AudioPathPresenter) : Consumer<AudioDevice> {
  /**
   * Redraws the list with the pushed device marked as current; the available paths are read again
   * each time.
   */
  override fun accept(audioDevice: AudioDevice) {
    presenter.showAudioPaths(audioDevice)
  }
}
