/*
 * Parses one element of an XMPP archive search response at the XmlPullParser's current position
 * and stores the result in the shared Ref.ObjectRef, where the caller reads it after invoking.
 * Kind 0 reads a context extension into an ArchiveContext. Kind 1 reads a message into an
 * ArchiveMessage. Kind 2 passes each member child to a MemberParser that holds a new list, then
 * stores that list. Any exception from parsing is rethrown unchanged through sneakyThrow, checked
 * ones included.
 */
package unnamed;

import app.inbox.model.ArchiveContext;
import app.inbox.model.ArchiveMessage;
import app.conversation.search.MemberParser;
import app.conversation.search.SearchResponseParser;
import app.chat.context.query.ForwardedResultElement;
import app.util.NullableUtilsKt;
import app.xmpp.context.CallLogContextExtension;
import app.xmpp.context.PatientContextPacketExtension;
import app.xmpp.context.PlaceContextPacketExtension;
import app.alert.forward.ForwardedExtension;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public final class ResultParseTask extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object parser;
    /**
     * The caller's Ref.ObjectRef. Each kind overwrites its element with its own result, so any
     * earlier value is replaced.
     */
    public final Object resultRef;
    public final Object xmlParser;

    public ResultParseTask(int kind, Object parser, Object resultRef, Object xmlParser) {
        super(0);
        this.kind = kind;
        this.parser = parser;
        this.resultRef = resultRef;
        this.xmlParser = xmlParser;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        try {
            Object context;
            Unit unit = Unit.INSTANCE;
            int i = this.kind;
            boolean unacknowledged = false;
            if (i == 0) {
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.resultRef;
                SearchResponseParser searchResponseParser = (SearchResponseParser) this.parser;
                XmlPullParser xmlPullParser = (XmlPullParser) this.xmlParser;
                // The parser object is only null-checked here; kind 0 makes no further use of it.
                Objects.requireNonNull(searchResponseParser);
                String name = xmlPullParser.getName();
                String namespace = xmlPullParser.getNamespace();
                // Smack parses the element by its name and namespace, and the class of the result
                // decides which context is built.
                org.jivesoftware.smack.packet.PacketExtension extension = org.jivesoftware.smack.util.PacketParserUtils.parsePacketExtension(name, namespace, xmlPullParser);
                if (extension instanceof PatientContextPacketExtension) {
                    String location = ((PatientContextPacketExtension) extension).getLocation();
                    // checkNotNull throws if a patient extension lacks a location or a name, so a
                    // patient context always carries both.
                    Intrinsics.checkNotNull(location);
                    String patientName = ((PatientContextPacketExtension) extension).getName();
                    Intrinsics.checkNotNull(patientName);
                    context = new ArchiveContext(location, patientName, false);
                } else if (extension instanceof PlaceContextPacketExtension) {
                    // A place context keeps the location exactly as returned, null included, and
                    // has no name.
                    context = new ArchiveContext(((PlaceContextPacketExtension) extension).getLocation(), null, false);
                } else if (extension instanceof CallLogContextExtension) {
                    // A call log context has an empty location and the third flag set to true, the
                    // only branch that sets it.
                    context = new ArchiveContext("", null, true);
                } else {
                    // Any other extension, or none, stores null in the ref.
                    context = null;
                }
                objectRef.element = context;
                return unit;
            } else if (i == 1) {
                Ref.ObjectRef objectRef2 = (Ref.ObjectRef) this.resultRef;
                SearchResponseParser searchResponseParser2 = (SearchResponseParser) this.parser;
                XmlPullParser xmlPullParser2 = (XmlPullParser) this.xmlParser;
                Objects.requireNonNull(searchResponseParser2);
                // require throws unless the parser is on a message start tag; the null namespace
                // skips the namespace check.
                xmlPullParser2.require(XmlPullParser.START_TAG, null, "message");
                String unreadValue = xmlPullParser2.getAttributeValue(null, "unread");
                // A missing attribute leaves the flag false. parseBoolean is true only for "true"
                // in any letter case, so "TRUE" gives true and "yes" gives false.
                boolean unread = unreadValue != null ? Boolean.parseBoolean(unreadValue) : false;
                String unackValue = xmlPullParser2.getAttributeValue(null, "unack");
                if (unackValue != null) {
                    unacknowledged = Boolean.parseBoolean(unackValue);
                }
                // parseMessage consumes the whole message element, so both attributes must be read
                // from the start tag before this call.
                org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) org.jivesoftware.smack.util.PacketParserUtils.parseMessage(xmlPullParser2);
                // The archive result wrapper, when present, carries the forwarded message.
                ForwardedResultElement resultExtension = (ForwardedResultElement) message.getExtension("result", "urn:xmpp:mam:tmp");
                ForwardedExtension forwardedExtension = resultExtension != null ? resultExtension.getForwardedPacketExtension() : null;
                org.jivesoftware.smack.packet.Message forwardedMessage;
                String content;
                // The body comes from the forwarded message when it exists and has a body;
                // otherwise it comes from the outer message's body, which may itself be null.
                if (forwardedExtension == null || (forwardedMessage = forwardedExtension.getMessage()) == null || (content = forwardedMessage.getBody()) == null) {
                    content = message.getBody();
                }
                // Delay information is looked up on the outer message, not on the forwarded one.
                org.jivesoftware.smackx.packet.DelayInformation delayInformation = (org.jivesoftware.smackx.packet.DelayInformation) message.getExtension("delay", "urn:xmpp:delay");
                Object stamp = null;
                String delayStamp;
                // The sender is the delay's from first, then the forwarded stanza's, then the outer
                // message's, then an empty string.
                if (delayInformation != null && (delayStamp = delayInformation.getFrom()) != null) {
                    stamp = delayStamp;
                } else if (forwardedExtension != null) {
                    org.jivesoftware.smack.packet.Packet forwardedStanza = forwardedExtension.getMessage();
                    if (forwardedStanza != null) {
                        stamp = forwardedStanza.getFrom();
                    }
                }
                // coalesce turns a missing sender into an empty string, so the first
                // ArchiveMessage argument is never null.
                String timestamp = (String) NullableUtilsKt.coalesce(stamp == null ? message.getFrom() : stamp, "");
                objectRef2.element = new ArchiveMessage(timestamp, content, unread, unacknowledged);
                return unit;
            } else if (i == 2) {
                Ref.ObjectRef objectRef3 = (Ref.ObjectRef) this.resultRef;
                SearchResponseParser searchResponseParser3 = (SearchResponseParser) this.parser;
                XmlPullParser xmlPullParser3 = (XmlPullParser) this.xmlParser;
                Objects.requireNonNull(searchResponseParser3);
                // require throws unless the parser is on a members start tag.
                xmlPullParser3.require(XmlPullParser.START_TAG, null, "members");
                List members = new ArrayList();
                Pair[] handlers = new Pair[1];
                // Only children named member are mapped to a handler. The MemberParser shares the
                // members list, and that shared list is how parsed members reach the result.
                handlers[0] = new Pair<>("member", new MemberParser(searchResponseParser3, members, xmlPullParser3));
                searchResponseParser3.parseChildren(xmlPullParser3, handlers);
                // The list is stored even when it is empty: a members element with no member
                // children yields an empty list, not null.
                objectRef3.element = members;
                return unit;
            } else {
                throw null;
            }
        } catch (Throwable thrown) {
            // The catch covers every kind, so XmlPullParserException and IOException pass to the
            // caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked parser exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and has no effect at runtime, so the original throwable is
        // thrown as it is. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
