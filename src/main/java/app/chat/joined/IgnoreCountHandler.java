/*
 * Rx consumer that discards an Integer count; a non-null argument that is not an Integer throws
 * ClassCastException.
 */
package app.chat.joined;

public final class IgnoreCountHandler implements io.reactivex.rxjava3.functions.Consumer {
  public static final IgnoreCountHandler INSTANCE = new IgnoreCountHandler();

  @Override
  public final void accept(Object obj) {
    Integer count = (Integer) obj;
    // No-op
  }
}
