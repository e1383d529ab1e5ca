package app.query.xml;

/**
 * Holds the ParameterParser chosen for reading parameter values.
 */
public class ParameterReader {
    public final ParameterParser parser;

    public ParameterReader(ParameterParser parser) {
        this.parser = parser;
    }
}
