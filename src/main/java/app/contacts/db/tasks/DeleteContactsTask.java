/*
 * Removes up to 500 contacts per run from the presence tables. For each contact it reads its
 * presence, flags its contacts row as deleted, takes the contact out of the presence counts and
 * totals of every group it belongs to, deletes its contact_group links, and drops a group named
 * after the contact when the id contains "@patient.". After the batch, deleteOrphanGroups runs
 * once. The iterator is never reset, so running the same instance again continues with the
 * contacts not yet consumed.
 */
package app.contacts.db.tasks;

import android.content.ContentValues;
import android.database.Cursor;

import app.alerts.Contact.Presence;

import java.util.Iterator;

import android.database.sqlite.SQLiteDatabase;

import org.jivesoftware.smack.util.StringUtils;

public final class DeleteContactsTask implements Runnable {
    public final PresenceHandler dao;
    public final Iterator contactIterator;

    public DeleteContactsTask(PresenceHandler dao, Iterator contactIterator) {
        this.dao = dao;
        this.contactIterator = contactIterator;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        Iterator contactIterator = this.contactIterator;
        // One writable database handle serves the whole batch.
        SQLiteDatabase db = dao.database.getWritableDatabase();

        // handles at most 500 contacts per run
        for (int i = 0; i < 500 && contactIterator.hasNext(); ++i) {
            // Ids are normalized by StringUtils.parseBareAddress so they match the stored keys.
            String contact = StringUtils.parseBareAddress((String) contactIterator.next());
            // The presence is read once per contact and reused for every group it is removed from.
            Presence presence = dao.getPresence(contact);
            ContentValues contentValues = new ContentValues();
            // The contacts row is kept and only its deleted column is set to 1.
            contentValues.put("deleted", Integer.valueOf(1));
            db.update("contacts", contentValues, "`_id`=?", new String[]{contact});
            // Group ids are read before the contact_group rows are deleted, because after the
            // delete there would be nothing left to decrement.
            Cursor groups = db.rawQuery("SELECT [group] FROM contact_group WHERE contact = ?", new String[]{contact});

            try {
                while(groups.moveToNext()) {
                    long group = groups.getLong(0);
                    dao.decrementCounts(presence, group);
                    // Besides the per-presence count, decTotalStmt lowers the group's total by
                    // running with the group id as its only parameter.
                    dao.decTotalStmt.bindLong(1, group);
                    dao.decTotalStmt.executeUpdateDelete();
                }
            } finally {
                if (groups != null) {
                    groups.close();
                }

            }

            db.delete("contact_group", "`contact`=?", new String[]{contact});
            if (contact.contains("@patient.")) {
                // remove the group named after the patient
                db.delete("groups", "`name`=? AND `type`=?", new String[]{contact, String.valueOf(4)});
            }
        }

        // This runs even when the iterator was already empty and no contact was handled.
        dao.deleteOrphanGroups();
    }
}
