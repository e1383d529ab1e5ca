/*
 * Runs the dao's shared setCoveringForStmt for one contact, binding the contact and the covering
 * contact and leaving parameters 3 and 4 NULL.
 */
package app.contacts.db.tasks;

public final class ClearContactDetailsTask implements Runnable {
    public final PresenceHandler dao;
    public final String contact;
    public final String coveringContact;

    public ClearContactDetailsTask(PresenceHandler dao, String contact, String coveringContact) {
        this.dao = dao;
        this.contact = contact;
        this.coveringContact = coveringContact;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        String contact = this.contact;
        String coveringContact = this.coveringContact;
        dao.setCoveringForStmt.bindString(1, contact);
        // coveringContact goes through bindString, which rejects null, so the caller must pass a
        // non-null value.
        dao.setCoveringForStmt.bindString(2, coveringContact);
        // Parameters 3 and 4 are rebound to NULL on every run so values left on the shared
        // statement by an earlier task are not reused.
        dao.setCoveringForStmt.bindNull(3);
        dao.setCoveringForStmt.bindNull(4);
        dao.setCoveringForStmt.executeUpdateDelete();
    }
}
