package app.camera.v4;

import android.content.Context;

/**
 * Class that provides access to a Context
 */
public class CameraEnvironment {
    /**
     * Wraps the Context so the helper can be given its environment separately from other services.
     */
    public final Context context;

    /**
     * create a CameraEnvironment from Android Context
     *
     * @param context Android context
     */
    public CameraEnvironment(Context context) {
        this.context = context;
    }
}
