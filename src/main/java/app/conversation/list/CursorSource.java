/*
 * Abstraction over anything that can open an Android Cursor on demand.
 */
package app.conversation.list;

import android.database.Cursor;

public interface CursorSource {
  Cursor openCursor();
}
