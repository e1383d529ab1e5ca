/*
 * CapAudioPlayer specialised to a media-priority player.
 */
package app.audio;

import app.audio.player.MediaPriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Passes all five arguments unchanged to CapAudioPlayer but requires a MediaPriorityAudioPlayer as
 * the player, and adds no behaviour of its own.
 */
public class PrimaryRingtonePlayer extends CapAudioPlayer {
	public PrimaryRingtonePlayer(RingtoneResolver audioLookupService, LocalContactService localContactService, MediaPriorityAudioPlayer priorityAudioPlayer, VolumeManager volumeManager, Logger2 log) {
		super(audioLookupService, localContactService, priorityAudioPlayer, volumeManager, log);
	}
}
