/*
 * Clears the covering data for one contact by running the dao's shared setCoveringForStmt with the
 * contact as parameter 1 and NULL in parameters 2 to 4.
 */
package app.contacts.db.tasks;

public final class ClearContactAuxTask implements Runnable {
    public final PresenceHandler dao;
    public final String contact;

    public ClearContactAuxTask(PresenceHandler dao, String contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        String contact = this.contact;
        dao.setCoveringForStmt.bindString(1, contact);
        // Each parameter is bound on every run because a compiled statement keeps bindings from
        // its previous use until they are replaced.
        dao.setCoveringForStmt.bindNull(2);
        dao.setCoveringForStmt.bindNull(3);
        dao.setCoveringForStmt.bindNull(4);
        dao.setCoveringForStmt.executeUpdateDelete();
    }
}
