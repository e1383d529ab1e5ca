/*
 * Wires a PriorityAudioPlayer over an AudioPlayer on the ring stream and a VolumeManager whose
 * settings live in a DatabaseHelper. play() passes the player's current savedRingerVolume as the
 * priority to beat along with the new priority's ordinal. The asserts show savedRingerVolume
 * holding the ordinal of the sound that won, or -1 after a failed play. A third test runs two
 * breakthrough adjustments, then resetSoundAndDnd, and expects the interruption filter set before
 * them.
 */
package app.audio.player

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import app.alert.cap2.AlertTarget
import app.alerts.Alert
import app.alerts.DatabaseHelper
import app.audio.VolumeManager
import app.content.rx.ContentChangeNotifier
import app.log.Slf4jLogger
import app.settings.SettingsStore
import app.util.ListenerSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.URI

/**
 * A sound plays only over a lower-priority one (the alert sound priorities); a sound that cannot play
 * is reported as failed; the Do Not Disturb that breakthrough alerts turned off comes back afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class PriorityAudioPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val database = DatabaseHelper(log, context, null)
    private val settings = SettingsStore(database, ContentChangeNotifier(context.contentResolver), log)
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val volumeManager = VolumeManager(audioManager, notifications, settings, log)
    private val player = PriorityAudioPlayer(
            AudioPlayer(context, log, MediaPlayer(), ListenerSet(), audioManager, AudioManager.STREAM_RING), log, volumeManager)
    /**
     * The same URI is used in every test; only the first registers media info for it.
     */
    private val sound = URI.create("android.resource://com.syvario.uc/raw/7")

    /**
     * Each call builds a new StateUpdater for the priority it plays.
     */
    private fun play(priority: Alert.Priority) =
            player.playIfPriority(player.savedRingerVolume, priority.ordinal, sound, false, StateUpdater(player, priority))

    @Test
    fun aLowerPrioritySoundDoesNotReplaceAHigherOne() {
        // Registers the URI with Robolectric's media player as a 1000 ms clip; without this the
        // data source is rejected, as the next test shows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(sound.toString())),
                ShadowMediaPlayer.MediaInfo(1000, 0))

        play(Alert.Priority.MEDIUM).test().assertValue(PlaybackResult.SUCCESS)
        assertEquals(Alert.Priority.MEDIUM.ordinal, player.savedRingerVolume)

        // The LOW play still reports SUCCESS, yet the saved value stays at MEDIUM's ordinal.
        play(Alert.Priority.LOW).test().assertValue(PlaybackResult.SUCCESS)
        assertEquals(Alert.Priority.MEDIUM.ordinal, player.savedRingerVolume)

        // HIGH replaces MEDIUM, so the saved value moves to HIGH's ordinal.
        play(Alert.Priority.HIGH).test().assertValue(PlaybackResult.SUCCESS)
        assertEquals(Alert.Priority.HIGH.ordinal, player.savedRingerVolume)
    }

    @Test
    fun aSoundThatCannotPlayFailsAndHoldsNoPriority() {
        // Without registered media info Robolectric rejects the data source with
        // IllegalArgumentException.
        play(Alert.Priority.MEDIUM).test().assertError(IllegalArgumentException::class.java)
        assertEquals(-1, player.savedRingerVolume)
    }

    @Test
    fun aSecondBreakthroughAlertKeepsTheDoNotDisturbToRestore() {
        // Only this test opens the database; the other two run without it.
        database.open()
        // With policy access granted, the shadow accepts setInterruptionFilter.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        // The first call turns PRIORITY into ALL; the second finds ALL already set and must not
        // save it as the filter to restore.
        repeat(2) { volumeManager.adjustVolumeForBreakThrough(AlertTarget.SYVARIO_AND_DEVICE) }
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        player.resetSoundAndDnd()
        // The filter set before the first breakthrough, PRIORITY, is what comes back.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
    }
}
