/*
 * Stand-in for the DiskLruCache fork's (b.e.a.a) evictor settings: where eviction failures go.
 */
package b.e.a;

import io.reactivex.rxjava3.functions.Consumer;

public final class e {
  public final Consumer<Throwable> a;

  public e(Consumer<Throwable> onError) {
    this.a = onError;
  }
}
