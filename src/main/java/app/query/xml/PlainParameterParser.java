/*
 * Parameter parser that returns each value exactly as it was read.
 */
package app.query.xml;

public class PlainParameterParser implements ParameterParser {
    @Override
    public String parse(String parameter) {
        return parameter;
    }
}
