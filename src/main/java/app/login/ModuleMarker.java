/*
 * A marker interface with no members, serving only as a type tag.
 */
package app.login;

public interface ModuleMarker {
}
