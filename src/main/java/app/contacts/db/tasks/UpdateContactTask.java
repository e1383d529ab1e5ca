package app.contacts.db.tasks;

/**
 * Stores the names and department of the contact covering this one; bindString does not accept
 * null, so all three must be non-null.
 */
public final class UpdateContactTask implements Runnable {
    public final PresenceHandler dao;
    public final String contact;
    public final String firstName;
    public final String lastName;
    public final String department;

    public UpdateContactTask(PresenceHandler dao, String contact, String firstName, String lastName, String department) {
        this.dao = dao;
        this.contact = contact;
        this.firstName = firstName;
        this.lastName = lastName;
        this.department = department;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        String contact = this.contact;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String department = this.department;
        dao.setCoveredByStmt.bindString(1, contact);
        dao.setCoveredByStmt.bindString(2, firstName);
        dao.setCoveredByStmt.bindString(3, lastName);
        dao.setCoveredByStmt.bindString(4, department);
        dao.setCoveredByStmt.executeUpdateDelete();
    }
}
