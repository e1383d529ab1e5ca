/*
 * Holds the DatabaseHelper through which the ack tasks reach their DAOs.
 */
package app.ack.db;

import app.alerts.DatabaseHelper;

public class DatabaseAccess {
    public final DatabaseHelper helper;


    public DatabaseAccess(DatabaseHelper helper) {
        this.helper = helper;
    }
}
