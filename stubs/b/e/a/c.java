/*
 * Stand-in for the DiskLruCache fork's (b.e.a.a) eviction error path: hands the failure on.
 */
package b.e.a;

import io.reactivex.rxjava3.functions.Consumer;

public final class c implements Consumer<Throwable> {
  private final d handle;

  public c(d handle) {
    this.handle = handle;
  }

  @Override
  public void accept(Throwable error) throws Throwable {
    handle.onError.accept(error);
  }
}
