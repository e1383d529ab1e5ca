package app.audio.menu

import io.reactivex.rxjava3.functions.Consumer

/**
 * Gets events when showing audio path must be enabled / disabled
 */
internal class AudioPathEnabledConsumer(private val presenter: AudioPathPresenter) : Consumer<Boolean> {
  /**
   * Passes the flag straight to the view without any other state change.
   */
  override fun accept(it: Boolean) {
    presenter.view.setAudioPathEnabled(it)
  }
}
