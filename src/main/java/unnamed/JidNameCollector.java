/*
 * Two-argument callback that grows a shared contacts list, one accepted JID at a time. The roster
 * list is only read, while the contacts list is never checked for an entry already added, so the
 * same new JID passed twice is added twice.
 */
package unnamed;

import app.conversation.list.LastKnownOccupantQueryRow;
import app.util2.ViewUtils;
import app.di.conversation.CallLogSearchContext;
import app.di.conversation.FalseSupplierOne;
import app.di.conversation.FalseSupplierTwo;
import app.inbox.action.CallLogEntity;
import app.util.NullableUtilsKt;
import org.jivesoftware.smack.util.StringUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback taking a JID and a display name that adds a CallLogEntity to the contacts list unless
 * the JID is the local user's or already appears in the roster rows. Both kinds run the same steps
 * and differ only in the fallback supplier passed to orElseGet.
 */
public final class JidNameCollector extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final int kind;
    /**
     * Cast to CallLogSearchContext; only its local contact service's bare JID is used.
     */
    public final Object presence;
    /**
     * A List of LastKnownOccupantQueryRow that may be null; matched stays null only in that case.
     */
    public final Object rosterItems;
    /**
     * A List that receives each new CallLogEntity through add.
     */
    public final Object contacts;

    @Override
    public final Unit invoke(String jidArg, String nameArg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // found starts false, so an empty roster gives matched false rather than null.
        boolean found = false;
        Boolean matched = null;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            String jid = (String) jidArg;
            String name = (String) nameArg;
            Intrinsics.checkNotNullParameter(jid, "jid");
            Intrinsics.checkNotNullParameter(name, "name");
            List roster = (List) this.rosterItems;
            if (roster != null) {
                // Linear scan that stops at the first row whose JID equals the given one exactly,
                // resource part included; running out of rows breaks out with found still false.
                search: {
                    if (!roster.isEmpty()) {
                        Iterator iterator = roster.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break search;
                            }
                        } while (!Intrinsics.areEqual(((LastKnownOccupantQueryRow) iterator.next()).getJid(), jid));
                        found = true;
                    }
                }
                matched = found;
            }
            // With a null roster, matched is null and the flag comes from FalseSupplierTwo through
            // orElseGet.
            boolean isMatched = (Boolean) NullableUtilsKt.orElseGet(matched, FalseSupplierTwo.INSTANCE);
            // The JID is reduced to its bare form before comparison because getBareJid returns the
            // bare JID, so comparing a full JID would never match.
            if (!Intrinsics.areEqual(((CallLogSearchContext) presence).getLocalContactService().getBareJid(), StringUtils.parseBareAddress(jid)) && !isMatched) {
                ((List) contacts).add(new CallLogEntity(ViewUtils.classifyJid(jid), jid, name));
            }
            // For example, with roster rows for JIDs A and B, passing B adds nothing, while
            // passing a new JID C that is not the local user adds an entry built from
            // classifyJid(C), C and the name.
            return unit;
        }
        String jid = (String) jidArg;
        String name = (String) nameArg;
        Intrinsics.checkNotNullParameter(jid, "jid");
        Intrinsics.checkNotNullParameter(name, "name");
        List roster = (List) this.rosterItems;
        if (roster != null) {
            search2: {
                if (!roster.isEmpty()) {
                    Iterator iterator = roster.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break search2;
                        }
                    } while (!Intrinsics.areEqual(((LastKnownOccupantQueryRow) iterator.next()).getJid(), jid));
                    found = true;
                }
            }
            matched = found;
        }
        boolean isMatched = (Boolean) NullableUtilsKt.orElseGet(matched, FalseSupplierOne.INSTANCE);
        // Both tests must pass: a JID is added only when its bare form differs from the local bare
        // JID and no roster row matched it.
        if (!Intrinsics.areEqual(((CallLogSearchContext) presence).getLocalContactService().getBareJid(), StringUtils.parseBareAddress(jid)) && !isMatched) {
            ((List) contacts).add(new CallLogEntity(ViewUtils.classifyJid(jid), jid, name));
        }
        return unit;
    }

    public JidNameCollector(int kind, Object presence, Object rosterItems, Object contacts) {
        super(2);
        this.kind = kind;
        this.presence = presence;
        this.rosterItems = rosterItems;
        this.contacts = contacts;
    }
}
