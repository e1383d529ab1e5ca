/*
 * Cursor wrapper that reads typed values by column name, turning SQL NULL into a Java null for
 * dates, strings and UUIDs.
 */
package app.util;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Date;
import java.util.UUID;

import android.database.sqlite.SQLiteException;

public class CursorHelper extends CursorWrapper {

  public CursorHelper(Cursor cursor) {
    super(cursor);
  }

  public boolean getBoolean(String columnName) {
    // Any non-zero integer reads as true, so 1 and -1 both give true and only 0 gives false.
    return getInt(getColumnIndex(columnName)) != 0;
  }

  public Date getDate(String columnName) {
    if (isNull(getColumnIndex(columnName))) {
      return null;
    }
    // The column holds milliseconds since the epoch, as Date(long) expects.
    return new Date(getLong(getColumnIndex(columnName)));
  }

  public String getStringOrNull(String columnName) {
    int columnIndex = getColumnIndex(columnName);
    if (!isNull(columnIndex)) {
      try {
        String string = getString(columnIndex);
        if (string != null) {
          return string;
        }
      } catch (SQLiteException ignored) {
      }
    }
    return null;
  }

  public UUID getUuid(String columnName) {
    if (isNull(getColumnIndex(columnName))) {
      return null;
    }
    return UUID.fromString(getStringOrNull(columnName));
  }
}
