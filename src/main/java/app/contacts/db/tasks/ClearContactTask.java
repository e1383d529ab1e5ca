/*
 * Runs the dao's shared setCoveredByStmt for one contact with NULL in parameters 2 to 4.
 */
package app.contacts.db.tasks;

public final class ClearContactTask implements Runnable {
    public final PresenceHandler dao;
    public final String contact;

    public ClearContactTask(PresenceHandler dao, String contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        String contact = this.contact;
        dao.setCoveredByStmt.bindString(1, contact);
        // Every parameter is rebound, since the shared statement would otherwise keep bindings
        // from its last use.
        dao.setCoveredByStmt.bindNull(2);
        dao.setCoveredByStmt.bindNull(3);
        dao.setCoveredByStmt.bindNull(4);
        dao.setCoveredByStmt.executeUpdateDelete();
    }
}
