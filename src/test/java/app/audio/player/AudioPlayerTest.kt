/*
 * Drives an AudioPlayer on the ring stream with a fresh MediaPlayer and one listener that counts
 * reset calls. One test sets the prepared subject true, stops, and checks that false is published
 * and the playback task disposed. The other plays a URI that cannot play and checks the error and
 * a single reset.
 */
package app.audio.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import app.log.Slf4jLogger
import app.util.ListenerSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URI

/** Playing and stopping a sound on one stream (the notification and ringtone players' job). */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so the count starts at 0 in each.
     */
    private var resets = 0
    private val listeners = ListenerSet.of<AudioPlayer.PlaybackListener>(object : AudioPlayer.PlaybackListener {
        override fun reset() {
            resets++
        }
    })
    private val player = AudioPlayer(context, Slf4jLogger(), MediaPlayer(), listeners,
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager, AudioManager.STREAM_RING)

    @Test
    fun stoppingAPreparedPlayerMarksItUnprepared() {
        player.preparedSubject.onNext(true)
        player.stopAudio()
        // The subscriber attaches after stopAudio and is expected to see only false, the latest
        // value.
        val prepared = player.preparedSubject.test()
        prepared.assertValue(false)
        assertEquals(true, player.playbackTask.isDisposed)
    }

    @Test
    fun aSoundThatCannotPlayResetsTheListeners() {
        // No media info is registered for this URI with Robolectric's media player, so the data
        // source is rejected and playback fails.
        player.playAudio(URI.create("android.resource://com.syvario.uc/raw/0"), false)
                .test()
                .assertNoValues()
                .assertError(Exception::class.java)
        // The failure resets the listeners exactly once.
        assertEquals(1, resets)
    }
}
