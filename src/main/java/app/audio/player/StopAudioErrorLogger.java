/*
 * RxJava error consumer that logs a failure of the stop subscription in AudioPlayer.stopAudio
 * through the player's logger.
 */
package app.audio.player;

import io.reactivex.rxjava3.functions.Consumer;

public final class StopAudioErrorLogger implements Consumer<Throwable> {

	public final AudioPlayer audioPlayer;

	public StopAudioErrorLogger(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public final void accept(Throwable error) {
		audioPlayer.logger.error("AndroidAudioPlayer", "stopAudio Error", error);
	}
}
