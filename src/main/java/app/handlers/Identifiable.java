/*
 * Contract for objects that expose a numeric long identifier.
 */
package app.handlers;

public interface Identifiable {
	long id();
}
