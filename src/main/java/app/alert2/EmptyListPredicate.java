package app.alert2;

import java.util.List;

import io.reactivex.rxjava3.functions.Predicate;

// Passes only lists that contain at least one element.
public final class EmptyListPredicate implements Predicate {
  public static final EmptyListPredicate INSTANCE = new EmptyListPredicate();

  @Override
  public final boolean test(Object list) {
    // Throws ClassCastException on a non-List and NullPointerException on null.
    return ((List) list).size() > 0;
  }
}
