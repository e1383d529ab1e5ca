package app.audio;

import app.audio.player.PlaybackResult;
import q1.a.h.e.f;

/**
 * Consumer that ignores the playback result, for callers that only need the side effect of
 * subscribing.
 */
public final class NoOpConsumer implements f<PlaybackResult> {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	@Override
	public final void accept(PlaybackResult param) {
	}
}
