/*
 * Generic single-method test that returns a boolean for a value of type T.
 */
package app.util.predicate;

public interface Predicate<T> {

	boolean test(T t);

}
