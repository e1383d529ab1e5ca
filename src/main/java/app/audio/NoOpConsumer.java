/*
 * Shared stateless RxJava consumer that receives a PlaybackResult and discards it.
 */
package app.audio;

import app.audio.player.PlaybackResult;
import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpConsumer implements Consumer<PlaybackResult> {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	@Override
	public final void accept(PlaybackResult result) {
	}
}
