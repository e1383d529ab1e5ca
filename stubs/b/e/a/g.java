/*
 * Stand-in for the DiskLruCache fork's (b.e.a.a) cache settings holder: the clock that ages entries
 * and the cache directory path.
 */
package b.e.a;

import org.threeten.bp.Clock;

public final class g {
  public final Clock a;
  public final String b;

  public g(Clock clock, String directoryPath) {
    this.a = clock;
    this.b = directoryPath;
  }
}
