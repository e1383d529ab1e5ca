/*
 * Scales an integer by the display density and rounds it to the nearest pixel: 3 at density 1.5
 * gives 4.5 + 0.5, which truncates to 5.
 */
package app.device;

import android.util.DisplayMetrics;

public class DensityConverter {
  public final DisplayMetrics metrics;

  public DensityConverter(DisplayMetrics metrics) {
    this.metrics = metrics;
  }

  public int toPixels(int value) {
    return (int) (value * metrics.density + 0.5f);
  }
}
