/*
 * Builds objects from a name and two boolean flags, keeping no fields.
 */
package app.hex;

public class Config {
    public Config(String name, boolean enabled, boolean debug) {

    }
}
