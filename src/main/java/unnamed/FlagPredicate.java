/*
 * Filter for VoiceCallEvent streams that ignores the event and reads the owner
 * AudioControlService's callActive flag at test time. Mode 0 passes while no call is active, and
 * mode 1 passes while one is.
 */
package unnamed;

import app.audio.AudioControlService;
import app.voice.call3.VoiceCallEvent;

public final class FlagPredicate<T> implements io.reactivex.rxjava3.functions.Predicate<VoiceCallEvent> {
    public final int mode;
    public final Object owner;

    public FlagPredicate(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean test(VoiceCallEvent voiceCallEvent) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                return ((AudioControlService) this.owner).callActive;
            }
            // Other modes throw NullPointerException.
            throw null;
        }
        return !((AudioControlService) this.owner).callActive;
    }
}
