package app.query.xml;

import app.engage.query.TemplateTag;

import java.util.ArrayList;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the service config's `template` element: one child a message template, its `category`
 * attribute the group it is listed under, its text the template.
 */
public class ParameterRecord {
    public Collection<TemplateTag> parseTemplates(XmlPullParser parser) throws Exception {
        Collection<TemplateTag> templates = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String category = parser.getAttributeValue(null, "category");
            templates.add(new TemplateTag(category == null ? "" : category, parser.nextText()));
        }
        return templates;
    }
}
