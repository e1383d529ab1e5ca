/*
 * Stand-in for the DiskLruCache fork's (b.e.a.a) periodic eviction step: drops the entries past
 * their age.
 */
package b.e.a;

import io.reactivex.rxjava3.functions.Consumer;

public final class b_2 implements Consumer<Long> {
  private final d handle;

  public b_2(d handle) {
    this.handle = handle;
  }

  @Override
  public void accept(Long tick) throws Exception {
    handle.cache.evictExpired();
  }
}
