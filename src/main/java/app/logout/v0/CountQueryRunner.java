package app.logout.v0;

import android.database.Cursor;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;

/**
 * Runs single-value count queries against the database.
 */
public class CountQueryRunner {
   public final DatabaseHelper database;
   public final ContentChangeNotifier contentChangeNotifier;

   public CountQueryRunner(DatabaseHelper database, ContentChangeNotifier contentChangeNotifier) {
      this.database = database;
      this.contentChangeNotifier = contentChangeNotifier;
   }

   // Reads the "count" column of the first row; 0 when there is no cursor or no row.
   public final long queryCount(String query) {
      // try-with-resources closes the cursor even when reading throws; a null cursor is tolerated
      // by the resource statement.
      try (Cursor cursor = this.database.rawQuery(query)) {
         if (cursor != null && cursor.moveToNext()) {
            // Throws if the result set has no column named "count", so every query passed in must
            // alias its count that way.
            return cursor.getLong(cursor.getColumnIndex("count"));
         }
      }
      return 0L;
   }
}
