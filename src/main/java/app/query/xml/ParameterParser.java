/*
 * Contract for turning raw parameter text into the value that is kept.
 */
package app.query.xml;

public interface ParameterParser {
    String parse(String parameter);
}
