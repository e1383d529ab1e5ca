package app.query.xml;

import app.engage.query.KeyValue;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the service config's `phoneNumberTransformations` element: one child a transformation, its
 * `pattern` (a regular expression a dialled number is matched with) and `mask` children.
 */
public class ParameterSet {
    public Collection<KeyValue> parseSet(XmlPullParser parser) throws Exception {
        Collection<KeyValue> transformations = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String pattern = null;
            String mask = null;
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                if ("pattern".equals(parser.getName())) {
                    pattern = parser.nextText();
                } else if ("mask".equals(parser.getName())) {
                    mask = parser.nextText();
                } else {
                    ViewUtils.skipElement(parser);
                }
            }
            transformations.add(new KeyValue(pattern, mask));
        }
        return transformations;
    }
}
