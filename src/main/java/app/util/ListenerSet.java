/*
 * Keeps listeners in a concurrent queue and calls each in turn; a throwable from one is logged and
 * the loop moves on to the next.
 */
package app.util;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerSet<T> {

  public final Collection<T> listeners;
  public final b.f.a.a<Throwable> errorHandler;

  public ListenerSet() {
    // The queue lets listeners be added or removed during notification without
    // ConcurrentModificationException; duplicates stay, so one listener added twice is called
    // twice.
    listeners = new ConcurrentLinkedQueue<>();
    errorHandler = ListenerErrorLogger.INSTANCE;
  }

  @SafeVarargs
  public static <T> ListenerSet<T> of(T... items) {
    ListenerSet<T> listenerSet = new ListenerSet<>();
    for (T item : items) {
      listenerSet.listeners.add(item);
    }
    return listenerSet;
  }

  public void addListener(T listener) {
    listeners.add(listener);
  }

  public void removeListener(T listener) {
    listeners.remove(listener);
  }

  public void notifyListeners(b.f.a.a<T> notifiable) {
    for (T listener : listeners) {
      try {
        notifiable.accept(listener);
      } catch (Throwable throwable) {
        errorHandler.accept(throwable);
      }
    }
  }
}
