/*
 * Declares an interface with no members, so implementing it adds nothing to honor.
 */
package app.certificate;

public interface TrustMarker {
}
