package app.audio;

import app.audio.player.AlarmPriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Ringtone player wired to the alarm-priority audio player; otherwise identical to the primary
 * player through CapAudioPlayer.
 */
public class SecondaryRingtonePlayer extends CapAudioPlayer {

	public SecondaryRingtonePlayer(RingtoneResolver transmit, LocalContactService audioCallQuality,
			AlarmPriorityAudioPlayer callTaskNetwork, VolumeManager eventService, Logger2 callMonitor) {
		super(transmit, audioCallQuality, callTaskNetwork, eventService, callMonitor);
	}

}
