/*
 * Pairs a DatabaseHelper with a ContentChangeNotifier; FavoriteQueryFunction reads the database
 * field to build its queries.
 */
package app.roster.search;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;

public class ServiceHolder {
    public final DatabaseHelper database;
    public final ContentChangeNotifier connection;

    public ServiceHolder(DatabaseHelper database2, ContentChangeNotifier connection2) {
        this.database = database2;
        this.connection = connection2;
    }
}
