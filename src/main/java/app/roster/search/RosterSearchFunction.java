/*
 * RxJava function that runs one roster search against the local database for each upstream signal,
 * ignoring the signal's value, and returns a RosterSearchItem list. It collects bind arguments
 * from the ContactsQuery plus the local bare JID, the current conversation ID and a patient
 * context. It then fills the shared SQL template with the filter's contact and group SQL, turns
 * named placeholders into numbered ones, and hands the cursor to readRosterItems.
 */
package app.roster.search;

import android.database.Cursor;
import android.text.TextUtils;

import com.syvario.uc.service.search.RosterSearchItem;

import app.alerts.Conversation;
import app.contacts.query.ContactsQuery;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RosterSearchFunction implements Function {
    public final RosterSearchRepository2 repository;
    public final ContactsQuery filter;
    public final String patientContext;

    public RosterSearchFunction(RosterSearchRepository2 repository2, ContactsQuery rosterSearchFilter, String str) {
        repository = repository2;
        filter = rosterSearchFilter;
        patientContext = str;
    }

    @Override
    public final Object apply(Object obj) {
        final Map<String, String> args = new HashMap<>();
        // Group arguments are added after the other filter arguments, so a shared key keeps the
        // group value; the three fixed placeholders below likewise override any filter entry with
        // the same key.
        args.putAll(filter.getArgs());
        args.putAll(filter.getGroupArgs());
        args.put(":LOCALUSERJID", repository.settings.getBareJid());

        Conversation conversation = repository.conversationHolder.conversation;
        // The holder is read on every call, so each run uses whatever conversation it holds at
        // that moment; a null conversation becomes an empty string.
        args.put(":CURRENTCONVERSATIONID", (conversation == null) ? "" : conversation.getIDAsString());
        args.put(":PATIENTCONTEXT", (patientContext == null) ? "" : patientContext);

        final String[] argsArr = new String[args.size()];
        int index = 0;
        for (Map.Entry<String, String> mapEntry : args.entrySet()) {
            argsArr[index++] = mapEntry.getValue();
        }

        // Null or empty filter SQL falls back to a LIMIT 0 subquery, which adds no rows for that
        // half of the template.
        String contactsSQL = TextUtils.isEmpty(filter.getContactSql()) ? "SELECT *\nFROM (SELECT\n             contacts._id,\n             contacts.presence,\n             NULL AS role\n      FROM contacts\n      LIMIT 0)\n" : filter.getContactSql();
        String groupsSQL = TextUtils.isEmpty(filter.getGroupSql()) ? "SELECT *\nFROM (SELECT \n              groups._id,\n              0 as presence\n      FROM groups\n      LIMIT 0)\n" : filter.getGroupSql();

        String query = String.format(RosterSearchQueries.TEMPLATE, contactsSQL, groupsSQL);

        // Named placeholders become positional ?N arguments, in the same order as argsArr
        int entryIndex = 1;
        for (Map.Entry<String, String> mapEntry : args.entrySet()) {
            // For example, if the map yields :LOCALUSERJID first, every occurrence of that key
            // becomes ?1 and argsArr[0] holds the bare JID.
            query = query.replace(mapEntry.getKey(), new StringBuilder("?").append(entryIndex).toString());
            entryIndex++;
        }

        Cursor cursor = repository.database.rawQuery(query, argsArr);
        List<RosterSearchItem> rosterList;
        try {
            rosterList = repository.readRosterItems(cursor);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
            }
        }
        // The cursor is closed here only on success; on failure the catch path closes it, records
        // any close error as suppressed, and rethrows the original error.
        cursor.close();
        return rosterList;
    }
}
