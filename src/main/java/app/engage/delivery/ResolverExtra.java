/*
 * Interface declaring no methods, so implementing it adds only the type.
 */
package app.engage.delivery;

public interface ResolverExtra {
}
