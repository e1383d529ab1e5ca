/*
 * Picks the sound URI for each notification type. A tone name from settings is matched against the
 * app's raw resources, and a fixed default URI is used when it matches none. getSoundUri blocks on
 * each settings read, so the calling thread waits for the value. getCapAlertUri applies the same
 * matching to a name given by the alert.
 */
package app.audio

import app.alerts.Alert
import app.audio.player.ResourceUriBuilder
import app.settings.SettingsStore
import com.syvario.uc.R
import java.net.URI

class RingtoneResolver(val configRepo: SettingsStore,
                              val audioResources: ResourceUriBuilder) {
    fun getSoundUri(sound: NotificationType): URI {
        return when (sound) {
            NotificationType.ACK_REQ -> resolveSoundUri(configRepo.observeSettingSingle("ack_req_tone").blockingGet().f(""), audioResources.beepUri)
            // BACKGROUND reads no setting and always uses the beep.
            NotificationType.BACKGROUND -> audioResources.beepUri
            NotificationType.INCOMING_CALL -> resolveSoundUri(configRepo.observeSettingSingle("call_tone").blockingGet().f(""), audioResources.getResourceUri(R.raw.syvario_tone_0))
            NotificationType.INCOMING_URGENT_CALL -> resolveSoundUri(configRepo.observeSettingSingle("urgent_call_tone").blockingGet().f(""), audioResources.getResourceUri(R.raw.voice_urgent))
            NotificationType.MISSED_CALL -> resolveSoundUri(configRepo.observeSettingSingle("missed_call_tone").blockingGet().f(""), audioResources.beepUri)
            NotificationType.NEW_MESSAGE -> resolveSoundUri(configRepo.observeSettingSingle("new_message_tone").blockingGet().f(""), audioResources.beepUri)
            NotificationType.PAGE -> resolveSoundUri(configRepo.observeSettingSingle("page_tone").blockingGet().f(""), audioResources.getResourceUri(R.raw.pager1))
            NotificationType.DELIVERY_TIMEOUT -> resolveSoundUri(configRepo.observeSettingSingle("delivery_timeout_tone").blockingGet().f(""), audioResources.beepUri)
            NotificationType.RESPONSE_TIMEOUT -> resolveSoundUri(configRepo.observeSettingSingle("response_timeout_tone").blockingGet().f(""), audioResources.beepUri)
            NotificationType.FAILED_CALL -> resolveSoundUri(configRepo.observeSettingSingle("failed_call_tone").blockingGet().f(""), audioResources.getResourceUri(R.raw.party_left))
        }
    }

    /**
     * The sound a CAP alert names, else the urgent tone for a HIGH alert and the beep for others.
     */
    fun getCapAlertUri(priority: Alert.Priority, sound: String?): URI =
        resolveSoundUri(sound.orEmpty(), if (priority == Alert.Priority.HIGH) audioResources.getResourceUri(R.raw.urgent) else audioResources.beepUri)

    /**
     * Converts a tone name to a raw resource name by dropping a .wav or .mp3 suffix and replacing
     * hyphens with underscores; for example, "ring-tone.mp3" becomes "ring_tone". Returns null
     * when no raw resource has that name.
     */
    fun findRawResourceUri(tone: String?): URI? {
        var name = tone ?: ""
        if (name.endsWith(".wav") || name.endsWith(".mp3")) {
            name = name.substring(0, name.length - 4)
        }

        name = name.replace("-", "_")
        // "default_tone" never maps to a raw resource
        if (name == "default_tone") {
            name = ""
        }

        // getIdentifier returns 0 when no matching resource exists, and that case is turned into
        // null below.
        val toneId = audioResources.resources.getIdentifier("$name", "raw", audioResources.packageName)

        return if (toneId != 0) audioResources.getResourceUri(toneId) else null
    }

    /**
     * Any tone name without a matching raw resource falls back to defaultTone.
     */
    fun resolveSoundUri(tone: String, defaultTone: URI): URI {
        return findRawResourceUri(tone) ?: defaultTone
    }
}
