package app.presence;

import app.alerts.DatabaseHelper;

/**
 * Thin holder around the DatabaseHelper that the presence queries read from.
 */
public class PresenceRepository {
    public final DatabaseHelper dao;

    public PresenceRepository(DatabaseHelper databaseHelper) {
        this.dao = databaseHelper;
    }
}
