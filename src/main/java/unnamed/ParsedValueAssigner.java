/*
 * Callback that reads an integer from the XML pull parser through GroupsResponseParser.readInt and
 * stores it in a shared Ref.IntRef, so a caller can collect a parsed value from inside a lambda.
 * All three kinds run the identical assignment.
 */
package unnamed;

import app.groups.net.GroupsResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.xmlpull.v1.XmlPullParser;

public final class ParsedValueAssigner extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;
    /**
     * A Ref.IntRef owned by the caller; each invocation overwrites its element, so only the last
     * value read remains.
     */
    public final Object target;
    /**
     * Passed unchanged to readInt on each invocation.
     */
    public final Object xmlPullParser;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                ((Ref.IntRef) target).element = ((GroupsResponseParser) owner).readInt((XmlPullParser) xmlPullParser);
                return unit;
            }
            ((Ref.IntRef) target).element = ((GroupsResponseParser) owner).readInt((XmlPullParser) xmlPullParser);
            return unit;
        }
        ((Ref.IntRef) target).element = ((GroupsResponseParser) owner).readInt((XmlPullParser) xmlPullParser);
        return unit;
    }

    public ParsedValueAssigner(int kind, Object owner, Object target, Object xmlPullParser) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.xmlPullParser = xmlPullParser;
    }
}
