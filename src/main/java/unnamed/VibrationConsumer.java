/*
 * Vibrates in response to stream values in a panic broadcast receiver and ignores the values
 * themselves. Kind 0 starts the manager's vibration; kind 1 gives a single 50 millisecond pulse
 * through the platform vibrator.
 */
package unnamed;

import app.vibration.VibrationManager;
import app.voice.call3.PanicBroadcastReceiver;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class VibrationConsumer<T> implements Consumer {
    public final int kind;
    public final Object receiver;

    public VibrationConsumer(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                VibrationManager vibrationManager = ((PanicBroadcastReceiver) this.receiver).vibrator;
                // requireNonNull throws a NullPointerException if the receiver has no vibration
                // manager, before the nested vibrator is reached.
                Objects.requireNonNull(vibrationManager);
                vibrationManager.vibratorProvider.vibrator.vibrate(50L);
            } else {
                throw null;
            }
        } else {
            ((PanicBroadcastReceiver) this.receiver).vibrator.startVibration();
        }
    }
}
