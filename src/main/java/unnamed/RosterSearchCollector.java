/*
 * Kotlin callback taking a jid and a display name that collects call-log search results into a
 * shared list. Each call scans the roster item set for an entry whose id equals the jid, and
 * otherwise appends a CallLogEntity built from the jid's classification, the jid and the name.
 * Modes 0 and 1 differ only in the fallback supplier given to orElseGet. The results list is
 * changed in place, so the caller owns it and reads it after the callbacks have run.
 */
package unnamed;

import app.util2.ViewUtils;
import app.di.conversation.CallLogSearchContext;
import app.di.conversation.FalseSupplierFour;
import app.di.conversation.FalseSupplierThree;
import app.inbox.action.CallLogEntity;
import app.util.NullableUtilsKt;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Adds the contact unless it is the local user or already among the roster items.
public final class RosterSearchCollector extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<String, String, kotlin.Unit> {
    public final int mode;
    /**
     * A CallLogSearchContext, used to reach the local contact service and its bare jid.
     */
    public final Object manager;
    /**
     * A List that receives new entries; it must accept add.
     */
    public final Object results;
    /**
     * A Set of RosterSearchItem whose ids are compared with the incoming jid.
     */
    public final Object rosterItems;

    public RosterSearchCollector(int mode, Object manager, Object rosterItems, Object results) {
        super(2);
        this.mode = mode;
        this.manager = manager;
        this.rosterItems = rosterItems;
        this.results = results;
    }

    @Override
    public final kotlin.Unit invoke(String jid, String name) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jid, "jid");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                Set set = (Set) this.rosterItems;
                boolean found = false;
                // Because a Set is a Collection, this skips the scan only when the set is empty,
                // which leaves found false.
                if (!(set instanceof Collection) || !set.isEmpty()) {
                    Iterator it = set.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(((RosterSearchItem) it.next()).getId(), jid)) {
                            found = true;
                            break;
                        }
                    }
                }
                boolean inRoster = ((Boolean) NullableUtilsKt.orElseGet(Boolean.valueOf(found), FalseSupplierFour.INSTANCE)).booleanValue();
                // The local user check compares against the bare jid from StringUtils.parseBareAddress,
                // while the roster check uses the raw jid.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((CallLogSearchContext) this.manager).getLocalContactService().getBareJid(), org.jivesoftware.smack.util.StringUtils.parseBareAddress(jid)) && !inRoster) {
                    ((List) this.results).add(new CallLogEntity(ViewUtils.classifyJid(jid), jid, name));
                }
            } else {
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jid, "jid");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
            Set set = (Set) this.rosterItems;
            boolean found = false;
            if (!(set instanceof Collection) || !set.isEmpty()) {
                Iterator it = set.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(((RosterSearchItem) it.next()).getId(), jid)) {
                        found = true;
                        break;
                    }
                }
            }
            boolean inRoster = ((Boolean) NullableUtilsKt.orElseGet(Boolean.valueOf(found), FalseSupplierThree.INSTANCE)).booleanValue();
            // Example: with a local bare jid a@h, jid a@h/x is skipped as the local user, while
            // b@h with no roster match is added as CallLogEntity(classifyJid("b@h"), "b@h", name).
            if (!kotlin.jvm.internal.Intrinsics.areEqual(((CallLogSearchContext) this.manager).getLocalContactService().getBareJid(), org.jivesoftware.smack.util.StringUtils.parseBareAddress(jid)) && !inRoster) {
                ((List) this.results).add(new CallLogEntity(ViewUtils.classifyJid(jid), jid, name));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
