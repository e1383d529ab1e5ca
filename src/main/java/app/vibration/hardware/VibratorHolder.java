package app.vibration.hardware;

import android.os.Vibrator;

/*
A helper class used to contain a Vibrator type in the dagger graph.
 */
public class VibratorHolder {
    /**
     * Set once at construction and never changed.
     */
    public final Vibrator vibrator;

    public VibratorHolder(final Vibrator vibrator) {
        this.vibrator = vibrator;
    }
}
