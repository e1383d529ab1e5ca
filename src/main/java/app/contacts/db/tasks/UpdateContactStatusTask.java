/*
 * Stores a new presence and status text for one contact. If the presence changed and skipGroups is
 * false, it also moves the contact in each of its groups from the old presence count to the new
 * one. Group totals are not touched, because the number of members does not change.
 */
package app.contacts.db.tasks;

import android.database.Cursor;

import app.alerts.Contact.Presence;

public final class UpdateContactStatusTask implements Runnable {
    public final PresenceHandler dao;
    public final String contact;
    public final Presence status;
    public final String statusText;
    public final boolean skipGroups;

    public UpdateContactStatusTask(PresenceHandler dao, String contact, Presence status, String statusText, boolean skipGroups) {
        this.dao = dao;
        this.contact = contact;
        this.status = status;
        this.statusText = statusText;
        this.skipGroups = skipGroups;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        String contact = this.contact;
        Presence status = this.status;
        String statusText = this.statusText;
        boolean skipGroups = this.skipGroups;

        // The previous presence is read before the update statement runs, so it is the value taken
        // out of the group counts.
        Presence previous = dao.getPresence(contact);
        dao.updateContactPresenceStmt.bindString(1, contact);
        dao.updateContactPresenceStmt.bindLong(2, status.ordinal());
        // statusText goes through bindString, which rejects null, so callers must supply a
        // non-null value.
        dao.updateContactPresenceStmt.bindString(3, statusText);
        dao.updateContactPresenceStmt.executeUpdateDelete();
        // When the presence is unchanged or skipGroups is set, only the contact row is written.
        // For example, going from one presence to the same one leaves every count as it is.
        if (previous != status && !skipGroups) {
            // move the contact's weight from the old presence count to the new one in every group
            Cursor groups = dao.database.rawQuery("SELECT [group] FROM contact_group WHERE contact = ?", contact);

            try {
                while(groups.moveToNext()) {
                    long group = groups.getLong(0);
                    // Decrementing and then incrementing per group keeps each group's counts
                    // summing to the same number of members.
                    dao.decrementCounts(previous, group);
                    dao.incrementCounts(status, group);
                }
            } finally {
                if(groups != null)
                    groups.close();
            }

        }
    }
}
