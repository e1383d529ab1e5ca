package app.query.xml;

/**
 * Holds the ParameterParser chosen for reading parameter values.
 */
public class ParameterReader {
    public final ParameterParser parser;

    public ParameterReader(ParameterParser parser) {
        this.parser = parser;
    }

    /**
     * Reads the service config's `parameters` element: one child a parameter, its `name` attribute
     * the key, its text the value (through the chosen parser); keys ignore case.
     */
    public java.util.Map<String, String> parseParameters(org.xmlpull.v1.XmlPullParser parser) throws Exception {
        java.util.Map<String, String> parameters = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_TAG) {
            if (parser.getEventType() != org.xmlpull.v1.XmlPullParser.START_TAG) continue;
            String name = parser.getAttributeValue(null, "name");
            String value = this.parser.parse(parser.nextText());
            if (name != null) {
                parameters.put(name, value);
            }
        }
        return parameters;
    }
}
