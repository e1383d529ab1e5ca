package app.audio.player;

import q1.a.h.e.f;

/**
 * Logs errors raised while stopping audio, using the player's own logger.
 */
public final class StopAudioErrorLogger implements f<Throwable> {

	public final AudioPlayer audioPlayer;

	public StopAudioErrorLogger(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public final void accept(Throwable param) {
		audioPlayer.logger.log("AndroidAudioPlayer", "stopAudio Error", param);
	}
}
