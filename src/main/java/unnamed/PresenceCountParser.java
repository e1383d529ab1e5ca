/*
 * Callback that parses part of a groups response from the XML pull parser into a caller's
 * Ref.ObjectRef. Kind 0 reads the available, unavailable and total child elements into three
 * counters and builds a GroupsResponseParser.Presence from them; kind 1 reads an element's text
 * and stores a RosterItemType. Exceptions from the parser pass out unchanged through rethrow.
 */
package unnamed;

import app.groups.net.GroupsResponseParser;
import com.syvario.uc.service.search.RosterSearchItem;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.xmlpull.v1.XmlPullParser;

public final class PresenceCountParser extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object parser;
    /**
     * Ref.ObjectRef that receives the Presence or the RosterItemType, replacing its previous
     * element.
     */
    public final Object result;
    public final Object xmlPullParser;

    @Override
    public final Unit invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                Ref.ObjectRef holder = (Ref.ObjectRef) result;
                GroupsResponseParser parser = (GroupsResponseParser) this.parser;
                XmlPullParser xmlPullParser = (XmlPullParser) this.xmlPullParser;
                Objects.requireNonNull(parser);
                // nextText returns the element's text and leaves the parser on that element's end
                // tag.
                String text = xmlPullParser.nextText();
                // DEPARTMENT_GROUP only when the text is non-null, has the given hash code and
                // equals "department"; every other text gives GROUP.
                holder.element = text == null || text.hashCode() != 848184146 || !text.equals("department") ? RosterSearchItem.RosterItemType.GROUP : RosterSearchItem.RosterItemType.DEPARTMENT_GROUP;
                return unit;
            }
            Ref.ObjectRef holder = (Ref.ObjectRef) result;
            GroupsResponseParser parser = (GroupsResponseParser) this.parser;
            XmlPullParser xmlPullParser = (XmlPullParser) this.xmlPullParser;
            Objects.requireNonNull(parser);
            // Each counter starts at 0, so a child element whose handler never runs leaves that
            // count at 0 in the Presence.
            Ref.IntRef availableCount = new Ref.IntRef();
            availableCount.element = 0;
            Ref.IntRef unavailableCount = new Ref.IntRef();
            unavailableCount.element = 0;
            Ref.IntRef totalCount = new Ref.IntRef();
            totalCount.element = 0;
            // Each pair links a child element name to a ParsedValueAssigner that writes into its
            // own counter; kinds 0 to 2 keep the three assigners apart, although they run the same
            // code.
            Pair[] handlers = new Pair[3];
            ParsedValueAssigner availableAssigner = new ParsedValueAssigner(0, parser, availableCount, xmlPullParser);
            handlers[0] = new Pair<>("available", availableAssigner);
            ParsedValueAssigner unavailableAssigner = new ParsedValueAssigner(1, parser, unavailableCount, xmlPullParser);
            handlers[1] = new Pair<>("unavailable", unavailableAssigner);
            ParsedValueAssigner totalAssigner = new ParsedValueAssigner(2, parser, totalCount, xmlPullParser);
            handlers[2] = new Pair<>("total", totalAssigner);
            parser.parseChildren(xmlPullParser, handlers);
            // Built only after parseChildren returns, so all three counters hold their final
            // values.
            holder.element = new GroupsResponseParser.Presence(availableCount.element, unavailableCount.element, totalCount.element);
            return unit;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public PresenceCountParser(int kind, Object parser, Object result, Object xmlPullParser) {
        super(0);
        this.kind = kind;
        this.parser = parser;
        this.result = result;
        this.xmlPullParser = xmlPullParser;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
