/*
 * Each header is a RosterSearchItem of type HEADER whose full name is a localized string. Its
 * remaining text fields are empty, both presence values are UNAVAILABLE and both member counts are
 * zero.
 */
package app.roster.search6;

import android.content.Context;

import app.alerts.Contact;
import app.terminology.TerminologyMapper;

import com.syvario.uc.service.search.RosterSearchItem;

/**
 * This class is a factory of RosterSearchItems that
 * correspond to headers in the list (just UI representation).
 */
public class RosterHeaderBuilder {

    public final Context context;
    public final TerminologyMapper rosterRepository;

    public RosterHeaderBuilder(Context context, TerminologyMapper rosterRepository) {
        this.context = context;
        this.rosterRepository = rosterRepository;
    }

    /**
     * resId must name a string resource, because Context.getString throws
     * Resources.NotFoundException for an unknown id. A new item is built on every call.
     */
    public final RosterSearchItem createHeader(int resId) {

        RosterSearchItem header = new RosterSearchItem();

        header.setFullName(context.getString(resId));
        // Headers get empty strings rather than contact data, so code that renders rows shows
        // blank id, title, post-nominal and status for them.
        header.setId("");
        header.setTitle("");
        header.setPostNominal("");
        header.setType(RosterSearchItem.RosterItemType.HEADER);
        header.setStatus("");
        // Both the current and the previous presence are fixed at UNAVAILABLE, so a header never
        // reports a presence change.
        header.setPresence(Contact.Presence.UNAVAILABLE);
        header.setPrevShow(Contact.Presence.UNAVAILABLE);

        header.setMembers(0);
        header.setAvailableMembers(0);

        return header;
    }
}
