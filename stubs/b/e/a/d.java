/*
 * Stand-in for the DiskLruCache fork's (b.e.a.a) evictor handle: the cache, where failures go, and
 * the subscription of the periodic eviction.
 */
package b.e.a;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class d {
  public final a cache;
  public final Consumer<Throwable> onError;
  public Disposable a = Disposable.empty();

  public d(a cache, Consumer<Throwable> onError) {
    this.cache = cache;
    this.onError = onError;
  }
}
