/*
 * Plays alert sounds through PriorityAudioPlayer, looking up the URI of a named sound with the
 * RingtoneResolver first. playUri plays only when the local contact's presence counts as available
 * and do-not-disturb is off, unless the caller forces playback. Voice-call sounds skip that check
 * and go straight to the player with a call priority.
 */
package app.audio

import app.alerts.Alert
import app.audio.player.PlaybackResult
import app.audio.player.PriorityAudioPlayer
import app.audio.player.StateUpdater
import app.contact.cache.LocalContactService
import app.log.Logger2
import app.voice.call3.CallPriority
import io.reactivex.rxjava3.core.Maybe
import java.net.URI

open class CapAudioPlayer(
        val audioLookupService: RingtoneResolver,
        val localContactService: LocalContactService,
        val priorityAudioPlayer: PriorityAudioPlayer,
        val volumeManager: VolumeManager,
        val log: Logger2
) {
    /**
     * The Maybe returned by playUri is dropped here, and the sound always plays at priority NONE.
     */
    fun playSound(sound: NotificationType, ignorePresence: Boolean = false) {
        playUri(audioLookupService.getSoundUri(sound), ignorePresence, Alert.Priority.NONE)
    }

    fun playUri(uri: URI, ignorePresence: Boolean, priority: Alert.Priority): Maybe<PlaybackResult> {
        // Playback needs both an available presence and DND off, or else ignorePresence; for
        // example, available with DND on logs and returns an empty Maybe.
        if ((app.alerts.Contact.Presence.isAvailable(localContactService.presence) && !volumeManager.isDndActive) || ignorePresence) {
            log.info("AudioPlayer", "[Notification][CAP Alert] Sound played")
            // The player gets the enum's ordinal as a numeric priority, the saved ringer volume,
            // and a StateUpdater built from the player and the same priority.
            return priorityAudioPlayer.playIfPriority(priorityAudioPlayer.savedRingerVolume, priority.ordinal, uri, false, StateUpdater(priorityAudioPlayer, priority))
        } else {
            log.info("AudioPlayer", "[Notification][CAP Alert] Sound not played – User on DND")
        }
        return Maybe.empty()
    }

    // The player switches the audio route itself for urgent calls
    fun playVoiceCall(sound: NotificationType, voiceCallPriority: CallPriority): Maybe<PlaybackResult> =
            priorityAudioPlayer.play(audioLookupService.getSoundUri(sound), voiceCallPriority)

    fun stop() {
        priorityAudioPlayer.stop()
        priorityAudioPlayer.completionListener.reset()
    }
}
