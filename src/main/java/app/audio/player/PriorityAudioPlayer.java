/*
 * Gates playback on an AudioPlayer by a priority check, and restores stored sound settings. play
 * hands the saved savedInterruptionFilter and the call priority's value to playIfPriority. Under
 * the instance lock, playIfPriority plays the URI, blocks until the player's result arrives and
 * then runs the callback, or it logs that the request was held back. completionListener is
 * registered on the player at construction and is reset when playback throws. resetSoundAndDnd
 * applies the stored volumes and interruption filter only while its flag is set, then clears the
 * flag.
 */
package app.audio.player;

import app.audio.VolumeManager;
import app.log.Logger2;

import java.net.URI;

public class PriorityAudioPlayer {
    public final AudioPlayer player;
    public final Logger2 logger;
    public final VolumeManager settings;
    /**
     * Starts at -1 and is passed by play as the left side of the priority comparison.
     */
    public int savedInterruptionFilter = -1;
    public int savedRingerVolume = -1;

    public final AudioPlayer.PlaybackListener completionListener = new ResetListener(this);

    public PriorityAudioPlayer(final AudioPlayer player, final Logger2 logger, VolumeManager settings) {
        this.player = player;
        this.logger = logger;
        this.settings = settings;
        // Registered once per instance, so every PriorityAudioPlayer built on a shared player adds
        // its own listener to it.
        player.listeners.listeners.add(this.completionListener);
    }

    public final void resetSoundAndDnd() {
        VolumeManager settings = this.settings;
        if (settings.getConfigurationRepository().getBooleanSetting("resetSoundAndDnD")) {
            settings.setStreamVolumeSafely(2, (int) settings.getConfigurationRepository().getLongSetting("ringerVolumeLevel", 0L));
            settings.setStreamVolumeSafely(5, (int) settings.getConfigurationRepository().getLongSetting("notificationVolumeLevel", 0L));
            // Values are stored as longs and narrowed to int. A missing key gives volume 0, or 3
            // for the filter.
            int interruptionFilter = (int) settings.getConfigurationRepository().getLongSetting("interruptionFilter", 3L);
            try {
                // The filter is written only when policy access is granted. Any exception is
                // swallowed so that the flag below still gets cleared.
                if (settings.getNotificationManager().isNotificationPolicyAccessGranted()) {
                    settings.getNotificationManager().setInterruptionFilter(interruptionFilter);
                }
            } catch (Exception e) {
                // Failing to restore the interruption filter is ignored.
            }
        }
        // Cleared even when no reset ran, so a second call restores nothing until the flag is set
        // again.
        settings.getConfigurationRepository().putBoolean("resetSoundAndDnD", false);
    }

    public final io.reactivex.rxjava3.core.Maybe<PlaybackResult> playIfPriority(int priority, int streamVolume, final URI source, boolean prioritize, final Runnable onResult) {
        try {
            synchronized (this) {
                // The comparison is strict. From play, a saved 1 with a priority value of 3 plays,
                // equal values such as 3 and 3 are refused, and the initial -1 admits any value of
                // 0 or more.
                if (priority < streamVolume) {
                    player.playAudio(source, prioritize).blockingGet();
                    onResult.run();
                } else {
                    logger.info("PriorityAudioPlayer", "Prevented audio request for '" + source.toString() + "' from playing.");
                    logger.info("PriorityAudioPlayer", "[Notification][Message] Sound not played - Higher priority already playing");
                }
                // Both the played path and the refused path report SUCCESS. Only an exception
                // yields an error Maybe.
                return io.reactivex.rxjava3.core.Maybe.just(PlaybackResult.SUCCESS);
            }
        } catch (Exception e) {
            logger.error("PriorityAudioPlayer", "Exception while playing '" + source.toString() + "'", e);
            // Exceptions from playAudio, blockingGet or onResult end up here.
            completionListener.reset();
            return io.reactivex.rxjava3.core.Maybe.error(e);
        }
    }

    /**
     * Plays a call's ringtone, looping, when the call's priority outranks the call sound playing
     * now; the priority is then saved until the player resets.
     */
    public final io.reactivex.rxjava3.core.Maybe<PlaybackResult> play(URI source, app.voice.call3.CallPriority priority) {
        synchronized (this) {
            return playIfPriority(savedInterruptionFilter, priority.getValue(), source, true, new DurationUpdater(this, priority));
        }
    }

    /**
     * Stops the playback.
     */
    public final void stop() {
        player.stopAudio();
    }
}
