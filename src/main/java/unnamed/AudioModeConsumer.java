/*
 * Saves and restores the audio manager's state around a voice call, using fields on the service
 * passed in. Kind 0 records Bluetooth SCO, speakerphone and mode, marks the call active and
 * engages the audio connection. Kind 1 refreshes the connection, clears the active flag and writes
 * the saved values back. Kind 1 restores whatever kind 0 last captured, so kind 0 has to run first
 * for each call.
 */
package unnamed;

import app.audio.AudioControlService;
import app.voice.call3.VoiceCallEvent;
import io.reactivex.rxjava3.functions.Consumer;

public final class AudioModeConsumer<T> implements Consumer {
    public final int kind;
    public final Object service;

    public AudioModeConsumer(int kind, Object service) {
        this.kind = kind;
        this.service = service;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The event is never read; only its arrival matters.
                VoiceCallEvent voiceCallEvent = (VoiceCallEvent) obj;
                ((AudioControlService) this.service).audioConnection.refreshStates();
                AudioControlService audioControlService = (AudioControlService) this.service;
                audioControlService.callActive = false;
                // audioPathLocked holds the SCO state, micMuteRequested the speakerphone state and
                // savedRingerMode the mode, each written by kind 0.
                audioControlService.audioManager.setBluetoothScoOn(audioControlService.audioPathLocked);
                audioControlService.audioManager.setSpeakerphoneOn(audioControlService.micMuteRequested);
                audioControlService.audioManager.setMode(audioControlService.savedRingerMode);
                return;
            }
            throw null;
        }
        VoiceCallEvent voiceCallEvent2 = (VoiceCallEvent) obj;
        AudioControlService audioControlService = (AudioControlService) this.service;
        // The three values are read before autoEngage runs below, so they reflect the manager's
        // state from before engaging.
        audioControlService.audioPathLocked = audioControlService.audioManager.isBluetoothScoOn();
        audioControlService.micMuteRequested = audioControlService.audioManager.isSpeakerphoneOn();
        audioControlService.savedRingerMode = audioControlService.audioManager.getMode();
        AudioControlService audioControlService3 = (AudioControlService) this.service;
        audioControlService3.callActive = true;
        audioControlService3.audioConnection.autoEngage();
    }
}
