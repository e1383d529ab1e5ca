package app.connection;

import io.reactivex.rxjava3.core.Observable;

/**
 * Replaces any error with the an empty Observable, ignoring the error.
 */
public final class ErrorToResultMapper implements io.reactivex.rxjava3.functions.Function {

  public static final ErrorToResultMapper INSTANCE;

  public final Object apply(Object error) {
    return Observable.empty();
  }

  static {
    // Single shared instance; the class holds no state.
    INSTANCE = new ErrorToResultMapper();
  }
}
