package app.connection;

import q1.a.h.f.e.e.r;

/**
 * Replaces any error with the fixed value r.b, ignoring the error.
 */
public final class ErrorToResultMapper implements q1.a.h.e.n {

  public static final ErrorToResultMapper INSTANCE;

  public final Object apply(Object error) {
    return r.b;
  }

  static {
    // Single shared instance; the class holds no state.
    INSTANCE = new ErrorToResultMapper();
  }
}
