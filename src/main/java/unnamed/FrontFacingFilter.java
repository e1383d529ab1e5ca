/*
 * Two-argument Kotlin lambda used as a camera filter over a WebRTC CameraEnumerator. For a device
 * name it returns whether the enumerator reports that camera as front facing (mode 0, the
 * frontFacing instance) or not front facing (mode 1, the backFacing instance).
 */
package unnamed;

import org.webrtc.CameraEnumerator;

public final class FrontFacingFilter extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function2<CameraEnumerator, String, Boolean> {
    public static final FrontFacingFilter backFacing = new FrontFacingFilter(1);
    public static final FrontFacingFilter frontFacing = new FrontFacingFilter(0);
    public final int mode;

    public FrontFacingFilter(int mode) {
        super(2);
        this.mode = mode;
    }

    @Override
    public final Boolean invoke(CameraEnumerator cameraEnumerator, String name) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // Both arguments are null-checked before the lookup, so a null enumerator or name
                // throws instead of reaching isFrontFacing.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraEnumerator, "enumerator");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                return Boolean.valueOf(!cameraEnumerator.isFrontFacing(name));
            }
            // Modes other than 0 and 1 throw NullPointerException.
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraEnumerator, "enumerator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        return Boolean.valueOf(cameraEnumerator.isFrontFacing(name));
    }
}
