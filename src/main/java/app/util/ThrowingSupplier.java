/*
 * Supplier whose call returns a value and may throw any checked Exception.
 */
package app.util;

public interface ThrowingSupplier<T> {
  T call() throws Exception;
}
