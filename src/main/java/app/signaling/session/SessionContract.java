/*
 * Empty interface with no methods, constants or supertypes.
 */
package app.signaling.session;

public interface SessionContract {}
