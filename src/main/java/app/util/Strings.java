package app.util;

/**
 * String building helpers.
 */
public final class Strings {
  private Strings() {
  }

  /** A builder holding the parts joined in order. */
  public static StringBuilder builderOf(String... parts) {
    StringBuilder builder = new StringBuilder();
    for (String part : parts) {
      builder.append(part);
    }
    return builder;
  }

  /** A builder starting with the text. */
  public static StringBuilder newBuilder(String text) {
    return new StringBuilder(text);
  }
}
