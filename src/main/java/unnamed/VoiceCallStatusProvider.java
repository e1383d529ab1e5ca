/*
 * No-argument Kotlin lambda that looks up a localized status label from the owner
 * IncomingCallMapper's resources each time it is invoked. Mode 0 returns the urgent-call status
 * string, and mode 1 returns the incoming-call status string.
 */
package unnamed;

import app.call.incoming.IncomingCallMapper;

import com.syvario.uc.R;

public final class VoiceCallStatusProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public final int mode;
    public final Object owner;

    public VoiceCallStatusProvider(int mode, Object owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                // Modes other than 0 and 1 throw NullPointerException before any lookup.
                throw null;
            }
            // The mapper's getResources result is asked for its own resources, whose getString
            // resolves the id. The string is then checked non-null before it is returned.
            String string = ((IncomingCallMapper) this.owner).getResources().getResources().getString(R.string.voice_incoming_call_status_incoming_call);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026all_status_incoming_call)");
            return string;
        }
        String string = ((IncomingCallMapper) this.owner).getResources().getResources().getString(R.string.voice_incoming_call_status_urgent_call);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026_call_status_urgent_call)");
        return string;
    }
}
