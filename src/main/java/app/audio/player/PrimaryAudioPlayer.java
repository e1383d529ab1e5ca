/*
 * AudioPlayer bound to the voice-call stream.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.log.Logger2;
import app.util.ListenerSet;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

@AutoFactory
public class PrimaryAudioPlayer extends AudioPlayer {
	public PrimaryAudioPlayer(@Provided Context context, @Provided Logger2 logger, @Provided MediaPlayer mediaPlayer, ListenerSet<AudioPlayer.PlaybackListener> listeners, @Provided AudioManager audioManager) {
		// STREAM_VOICE_CALL is the stream whose current and maximum volume set the playback volume
		// in playAudio.
		super(context, logger, mediaPlayer, listeners, audioManager, AudioManager.STREAM_VOICE_CALL);
	}
}
