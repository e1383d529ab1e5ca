/*
 * Empty interface with no methods, declared in the genie package.
 */
package app.genie;

public interface GenieMenuListener {
}
