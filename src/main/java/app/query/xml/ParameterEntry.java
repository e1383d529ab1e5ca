/*
 * Holds a parameter's ParameterType together with its string value; both are set once, in the
 * constructor.
 */
package app.query.xml;

import app.prefs.parameter.ParameterType;

public class ParameterEntry {
    public final ParameterType type;
    public final String value;

    public ParameterEntry(ParameterType type, String value) {
        this.type = type;
        this.value = value;
    }
}
