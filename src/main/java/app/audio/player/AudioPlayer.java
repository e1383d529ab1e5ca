/*
 * Plays one URI at a time through a single MediaPlayer, with the volume set from the chosen
 * Android stream's current level. playAudio resets the player, loads and synchronously prepares
 * the source, starts it and reports SUCCESS; on any failure it logs, tells the PlaybackListeners
 * to reset and returns an error. PreparedListener sets preparedSubject to true and
 * StopPlaybackConsumer sets it back to false, and stopAudio reads it to decide whether there is
 * anything to stop.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import app.log.Logger2;
import app.util.ListenerSet;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import java.net.URI;

@AutoFactory
public class AudioPlayer {

	public final int streamType;
	public final Logger2 logger;
	public final ListenerSet<PlaybackListener> listeners;
	public final MediaPlayer mediaPlayer;
	/**
	 * Starts at false, so a stop requested before any successful prepare only disposes the task.
	 */
	public final io.reactivex.rxjava3.subjects.Subject<Boolean> preparedSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false);
	public final Context context;
	public final AudioManager audioManager;
	public boolean looping = false;
	/**
	 * Holds the current stop subscription; both playAudio and stopAudio dispose it first so that
	 * only one can be pending.
	 */
	public io.reactivex.rxjava3.disposables.Disposable playbackTask = io.reactivex.rxjava3.disposables.Disposable.disposed();

	public AudioPlayer(@Provided Context context, @Provided Logger2 logger, @Provided MediaPlayer mediaPlayer,
			ListenerSet<AudioPlayer.PlaybackListener> listeners, @Provided AudioManager audioManager, int streamType) {
		this.context = context;
		this.logger = logger;
		this.mediaPlayer = mediaPlayer;
		this.listeners = listeners;
		this.audioManager = audioManager;
		this.streamType = streamType;
	}

	public io.reactivex.rxjava3.core.Maybe<PlaybackResult> playAudio(URI uri, boolean looping) {
		try {
			playbackTask.dispose();
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			// Play at the stream's current volume relative to its maximum
			float volume = (float) audioManager.getStreamVolume(streamType) / audioManager.getStreamMaxVolume(streamType);
			// Example: a stream volume of 5 with a maximum of 15 gives 0.33 on both channels. The
			// cast to float comes before the division, so it is not integer division.
			mediaPlayer.setVolume(volume, volume);
			mediaPlayer.setDataSource(context, Uri.parse(uri.toString()));
			mediaPlayer.setOnPreparedListener(new PreparedListener(this));
			mediaPlayer.prepare();
			this.looping = looping;
			mediaPlayer.setLooping(looping);
			// A looping source never completes, so the completion listener is removed; otherwise
			// completion notifies the listeners to reset.
			if (looping) {
				mediaPlayer.setOnCompletionListener(null);
			} else {
				mediaPlayer.setOnCompletionListener(new CompletionListener(this));
			}
			mediaPlayer.start();
			return io.reactivex.rxjava3.core.Maybe.just(PlaybackResult.SUCCESS);
		} catch (Exception e) {
			logger.error("AndroidAudioPlayer", "Error while playing audio.", e);
			listeners.notifyListeners(PlaybackListener::reset);
			return io.reactivex.rxjava3.core.Maybe.error(e);
		}
	}

	/**
	 * Stops the playback if the player is prepared; the current playback task is cancelled first.
	 */
	public void stopAudio() {
		playbackTask.dispose();
		// A BehaviorSubject replays its latest value, so take(1) delivers the current prepared
		// flag immediately and then completes.
		playbackTask = preparedSubject.take(1)
				.doOnComplete(new DisposeAction(this))
				.subscribe(new StopPlaybackConsumer(this), new StopAudioErrorLogger(this));
	}

	/**
	 * Receives reset() when playback completes without looping or when playAudio fails.
	 */
	public interface PlaybackListener {
		void reset();
	}
}
