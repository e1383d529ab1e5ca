/*
 * A PriorityAudioPlayer built on a PrimaryAudioPlayer; it adds nothing to the base class.
 */
package app.audio.player;

import app.audio.VolumeManager;
import app.log.Logger2;

public class AlarmPriorityAudioPlayer extends PriorityAudioPlayer {
    public AlarmPriorityAudioPlayer(PrimaryAudioPlayer player, final Logger2 logger, VolumeManager settings) {
        super(player, logger, settings);
    }
}
