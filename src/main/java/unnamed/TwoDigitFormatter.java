/*
 * NumberPicker.Formatter that renders each picker value as a decimal padded with a leading zero to
 * at least two characters. The twoDigit and zeroPadded instances give identical output.
 */
package unnamed;

import android.widget.NumberPicker;

import java.util.Arrays;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public static final TwoDigitFormatter twoDigit = new TwoDigitFormatter(1);
    public static final TwoDigitFormatter zeroPadded = new TwoDigitFormatter(0);
    public final int mode;

    public TwoDigitFormatter(int i) {
        this.mode = i;
    }

    @Override
    public final String format(int i) {
        switch (this.mode) {
            case 0:
                // %02d pads only short values: 7 gives "07", 12 stays "12", 123 stays "123", and
                // -5 gives "-5". String.format uses the default locale, which can change the
                // digits shown.
                String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                return format;
            case 1:
                String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                return format2;
            default:
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
