/*
 * NumberPicker formatter that shows a value zero-padded to at least two digits; both kinds format
 * the same way.
 */
package unnamed;

import android.widget.NumberPicker;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TwoDigitFormatter2 implements NumberPicker.Formatter {
    /**
     * Only 0 and 1 are accepted; any other kind throws a NullPointerException when format is
     * called.
     */
    public final int kind;
    public static final TwoDigitFormatter2 FIRST = new TwoDigitFormatter2(0);
    public static final TwoDigitFormatter2 SECOND = new TwoDigitFormatter2(1);

    @Override
    public final String format(int value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // For example 5 becomes "05", 12 stays "12" and 123 stays "123", since %02d sets a
            // minimum width and never cuts digits; the default locale is used.
            String formatted = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            return formatted;
        }
        String formatted = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    public TwoDigitFormatter2(int kind) {
        this.kind = kind;
    }
}
