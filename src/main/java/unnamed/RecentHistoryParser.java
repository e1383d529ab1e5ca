/*
 * Callback that parses one section of a search response from the XML pull parser and appends its
 * categories to a caller's ArrayList. Kind 0 expects a "recent" element and passes its optional
 * threshold-hours attribute to a PagedCategoryParser; kind 1 expects a "past" element and uses a
 * CategoryParser. Each kind fills a fresh list through parseChildren and returns whether addAll
 * changed the result.
 */
package unnamed;

import app.conversation.search.CategoryParser;
import app.conversation.search.PagedCategoryParser;
import app.conversation.search.SearchResponseParser;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.xmlpull.v1.XmlPullParser;

public final class RecentHistoryParser extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final Object owner;
    /**
     * Caller's ArrayList; entries are appended only after the whole element has been parsed, so an
     * exception part way through leaves it unchanged.
     */
    public final Object result;
    public final Object xmlPullParser;

    @Override
    public final Boolean invoke() {
        try {
            int kind = this.kind;
            // Always null; used as the threshold when the attribute is missing, so
            // PagedCategoryParser then receives null.
            Integer defaultThreshold = null;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                ArrayList result = (ArrayList) this.result;
                SearchResponseParser parser = (SearchResponseParser) owner;
                XmlPullParser xmlPullParser = (XmlPullParser) this.xmlPullParser;
                Objects.requireNonNull(parser);
                // The parser must sit on a start tag
                // with this name or an exception is thrown.
                xmlPullParser.require(XmlPullParser.START_TAG, null, "past");
                ArrayList list = new ArrayList<>();
                Pair[] handlers = new Pair[1];
                CategoryParser categoryParser = new CategoryParser(parser, xmlPullParser, list);
                handlers[0] = new Pair<>("cat", categoryParser);
                parser.parseChildren(xmlPullParser, handlers);
                // addAll returns true only when the parsed list gained at least one category; an
                // empty list gives false.
                return result.addAll(list);
            }
            ArrayList result = (ArrayList) this.result;
            SearchResponseParser parser = (SearchResponseParser) owner;
            XmlPullParser xmlPullParser = (XmlPullParser) this.xmlPullParser;
            Objects.requireNonNull(parser);
            xmlPullParser.require(XmlPullParser.START_TAG, null, "recent");
            String attributeValue = xmlPullParser.getAttributeValue(null, "threshold-hours");
            // A value such as "24" becomes 24; a non-numeric value throws NumberFormatException
            // out of invoke.
            Integer threshold = attributeValue != null ? Integer.valueOf(Integer.parseInt(attributeValue)) : defaultThreshold;
            ArrayList list = new ArrayList<>();
            Pair[] handlers = new Pair[1];
            PagedCategoryParser pagedParser = new PagedCategoryParser(parser, xmlPullParser, threshold, list);
            handlers[0] = new Pair<>("cat", pagedParser);
            parser.parseChildren(xmlPullParser, handlers);
            return result.addAll(list);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public RecentHistoryParser(int kind, Object owner, Object result, Object xmlPullParser) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.result = result;
        this.xmlPullParser = xmlPullParser;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
