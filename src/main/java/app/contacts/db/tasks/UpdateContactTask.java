package app.contacts.db.tasks;

/**
 * Stores who covers this contact and the coverage start and end times; bindString does not accept
 * null, so all three must be non-null.
 */
public final class UpdateContactTask implements Runnable {
    public final PresenceHandler dao;
    public final String contact;
    public final String coveredBy;
    public final String startTime;
    public final String endTime;

    public UpdateContactTask(PresenceHandler dao, String contact, String coveredBy, String startTime, String endTime) {
        this.dao = dao;
        this.contact = contact;
        this.coveredBy = coveredBy;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        String contact = this.contact;
        String coveredBy = this.coveredBy;
        String startTime = this.startTime;
        String endTime = this.endTime;
        dao.setCoveredByStmt.bindString(1, contact);
        dao.setCoveredByStmt.bindString(2, coveredBy);
        dao.setCoveredByStmt.bindString(3, startTime);
        dao.setCoveredByStmt.bindString(4, endTime);
        dao.setCoveredByStmt.executeUpdateDelete();
    }
}
