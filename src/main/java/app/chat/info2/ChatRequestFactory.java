/*
 * Wraps a Contact in a new RosterComparator on each call.
 */
package app.chat.info2;

import app.alerts.Contact;

public final class ChatRequestFactory {
    public RosterComparator createRequest(Contact contact) {
        return new RosterComparator(contact);
    }
}
