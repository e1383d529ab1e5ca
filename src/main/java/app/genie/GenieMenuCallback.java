/*
 * Empty marker interface declared for the genie menu; it has no methods.
 */
package app.genie;

public interface GenieMenuCallback {
}
