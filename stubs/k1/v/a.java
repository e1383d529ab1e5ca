/*
 * Stand-in for material-cab's Util (com.afollestad:material-cab, not served from Maven Central),
 * under the short name R8 gave it: theme attribute lookups for ContextualActionBar.
 */
package k1.v;

import android.content.Context;
import android.content.res.TypedArray;

public final class a {
  private a() {
  }

  /** resolveColor: the colour the theme gives attr, else fallback. */
  public static int i(Context context, int attr, int fallback) {
    TypedArray array = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      return array.getColor(0, fallback);
    } finally {
      array.recycle();
    }
  }

  /** resolveResId: the resource id the theme gives attr, else fallback. */
  public static int j(Context context, int attr, int fallback) {
    TypedArray array = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      return array.getResourceId(0, fallback);
    } finally {
      array.recycle();
    }
  }
}
