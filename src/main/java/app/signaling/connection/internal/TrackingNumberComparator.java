/*
 * Orders signals by ascending tracking number with Integer.compare, which cannot overflow the way
 * subtraction could; equal numbers compare as 0, so a sorted set keeps only one of them.
 */
package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

import java.util.Comparator;

public final class TrackingNumberComparator implements Comparator {
    public static final TrackingNumberComparator INSTANCE = new TrackingNumberComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Integer.compare(((Signal) first).getStaticHeader().trackingNumber, ((Signal) second).getStaticHeader().trackingNumber);
    }
}
