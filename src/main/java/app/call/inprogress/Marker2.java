/*
 * Declares an empty interface with no members, so it carries no behavior.
 */
package app.call.inprogress;

public interface Marker2 {
}
