/*
 * CapAudioPlayer specialised to an alarm-priority player.
 */
package app.audio;

import app.audio.player.AlarmPriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Forwards every argument to CapAudioPlayer but requires an AlarmPriorityAudioPlayer as the
 * player, and adds no behaviour.
 */
public class SecondaryRingtonePlayer extends CapAudioPlayer {

	public SecondaryRingtonePlayer(RingtoneResolver audioLookupService, LocalContactService localContactService,
			AlarmPriorityAudioPlayer priorityAudioPlayer, VolumeManager volumeManager, Logger2 log) {
		super(audioLookupService, localContactService, priorityAudioPlayer, volumeManager, log);
	}

}
