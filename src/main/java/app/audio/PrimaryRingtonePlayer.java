package app.audio;

import app.audio.player.MediaPriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Ringtone player wired to the media-priority audio player; all behaviour comes from
 * CapAudioPlayer.
 */
public class PrimaryRingtonePlayer extends CapAudioPlayer {
	public PrimaryRingtonePlayer(RingtoneResolver originalCall, LocalContactService rxCall, MediaPriorityAudioPlayer immediateCall, VolumeManager inbound, Logger2 aConsole) {
		super(originalCall, rxCall, immediateCall, inbound, aConsole);
	}
}
