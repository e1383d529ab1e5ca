/*
 * Parses parts of a groups XMPP response at the XmlPullParser's current position and appends them
 * to the caller's ArrayList. Kind 2 reads one group element. PresenceCountParser handlers fill
 * shared refs with its presence counts and category, and only then is a RosterSearchItem built
 * from the element's attributes and those refs.
 */
package unnamed;

import app.groups.net.GroupsResponseParser;
import com.syvario.uc.service.search.RosterSearchItem;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Each kind adds what it parses (membership errors or one roster item) to the shared list and
 * returns the result of add or addAll.
 */
public final class RosterItemParseTask extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final Object parser;
    public final Object items;
    public final Object xmlParser;

    public RosterItemParseTask(int kind, Object parser, Object items, Object xmlParser) {
        super(0);
        this.kind = kind;
        this.parser = parser;
        this.items = items;
        this.xmlParser = xmlParser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ArrayList list = (ArrayList) this.items;
                    GroupsResponseParser groupsResponseParser = (GroupsResponseParser) this.parser;
                    XmlPullParser xmlPullParser = (XmlPullParser) this.xmlParser;
                    Objects.requireNonNull(groupsResponseParser);
                    // The jid and name attributes have to be read at the group start tag, before
                    // parseChildren moves the parser past it.
                    String jid = xmlPullParser.getAttributeValue(null, "jid");
                    String name = xmlPullParser.getAttributeValue(null, "name");
                    // presenceRef starts as null and stays null if no presence child appears.
                    // typeRef starts as GROUP and keeps that value if no group-category child
                    // appears.
                    Ref.ObjectRef presenceRef = new Ref.ObjectRef();
                    presenceRef.element = null;
                    Ref.ObjectRef typeRef = new Ref.ObjectRef();
                    typeRef.element = RosterSearchItem.RosterItemType.GROUP;
                    Pair[] handlers = new Pair[2];
                    // The tag names select which PresenceCountParser kind handles each child element.
                    handlers[0] = new Pair<>("presence", new PresenceCountParser(0, groupsResponseParser, presenceRef, xmlPullParser));
                    handlers[1] = new Pair<>("group-category", new PresenceCountParser(1, groupsResponseParser, typeRef, xmlPullParser));
                    groupsResponseParser.parseChildren(xmlPullParser, handlers);
                    RosterSearchItem rosterSearchItem = new RosterSearchItem();
                    rosterSearchItem.setId(jid);
                    rosterSearchItem.setFullName(name);
                    GroupsResponseParser.Presence presence = (GroupsResponseParser.Presence) presenceRef.element;
                    // Each count falls back to 0 when there is no presence child. A group with
                    // only a group-category child gets 0 members, 0 available and 0 away.
                    rosterSearchItem.setMembers(presence != null ? presence.getTotalMembers() : 0);
                    GroupsResponseParser.Presence presence2 = (GroupsResponseParser.Presence) presenceRef.element;
                    rosterSearchItem.setAvailableMembers(presence2 != null ? presence2.getAvailableMembers() : 0);
                    GroupsResponseParser.Presence presence3 = (GroupsResponseParser.Presence) presenceRef.element;
                    // The away count is taken from getUnavailableMembers.
                    rosterSearchItem.setAwayMembers(presence3 != null ? presence3.getUnavailableMembers() : 0);
                    rosterSearchItem.setType((RosterSearchItem.RosterItemType) typeRef.element);
                    // ArrayList.add always returns true, so kind 2 yields true whenever it
                    // completes.
                    return Boolean.valueOf(list.add(rosterSearchItem));
                }
                throw null;
            }
            // Kinds 0 and 1 (join and leave) are the same and append every membership error.
            return Boolean.valueOf(((ArrayList) this.items).addAll(((GroupsResponseParser) this.parser).readErrors((XmlPullParser) this.xmlParser)));
        }
        // addAll returns true only when readErrors gave at least one element; an empty result
        // makes kinds 0 and 1 return false.
        return Boolean.valueOf(((ArrayList) this.items).addAll(((GroupsResponseParser) this.parser).readErrors((XmlPullParser) this.xmlParser)));
    }
}
