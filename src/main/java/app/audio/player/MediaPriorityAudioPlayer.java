/*
 * Narrows PriorityAudioPlayer to a SecondaryAudioPlayer and passes its three arguments straight to
 * the base constructor.
 */
package app.audio.player;

import app.audio.VolumeManager;
import app.log.Logger2;

public class MediaPriorityAudioPlayer extends PriorityAudioPlayer {
    public MediaPriorityAudioPlayer(final SecondaryAudioPlayer player, final Logger2 logger, VolumeManager settings) {
        super(player, logger, settings);
    }
}
