/*
 * Brings the local contact tables in line with up to 500 roster entries per run. For each id it
 * writes the contact row: it inserts and falls back to updateContact when addOnly is set, and
 * otherwise it only updates. It then loads the groups the contact is linked to into a set and
 * walks the entry's groups. Each group seen is removed from the set and linked, and new
 * non-favorite links raise presence counts. Any key left in the set is unlinked and its counts are
 * lowered. Patient ids also refresh a group named after the id. For the local user, the my-group
 * marks are rebuilt and unit cache settings are reset.
 */
package app.contacts.db.tasks;

import android.database.Cursor;

import app.alerts.ChatGroup;
import app.alerts.Contact.Presence;

import app.contact.cache.GroupKey;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.Roster;
import xmpp.reconnect.k0;
import xmpp.reconnect.l0;

public final class SyncContactsTask implements Runnable {
    public final PresenceHandler dao;
    public final Iterator contactIterator;
    public final Roster roster;
    public final boolean addOnly;

    public SyncContactsTask(PresenceHandler dao, Iterator contactIterator, Roster roster, boolean addOnly) {
        this.dao = dao;
        this.contactIterator = contactIterator;
        this.roster = roster;
        this.addOnly = addOnly;
    }

    @Override
    public final void run() {
        PresenceHandler dao = this.dao;
        Iterator contactIterator = this.contactIterator;
        Roster roster = this.roster;
        boolean addOnly = this.addOnly;
        // This fails with NullPointerException before any element of the iterator is consumed.
        Objects.requireNonNull(dao);
        // handles at most 500 contacts per run
        for (int i = 0; i < 500 && contactIterator.hasNext(); ++i) {
            // The id is looked up in the roster passed to the constructor, while presence is read
            // below from dao.connection's roster.
            k0 contact = k0.of(roster.getEntry((String) contactIterator.next()));
            HashSet<GroupKey> groupKeys;
            // When adding, the contact row is inserted with the current presence; an insert that
            // fails because the row exists falls back to an update.
            if (addOnly) {
                org.jivesoftware.smack.packet.Presence packet = dao.connection.getRoster().getPresence(contact.a);
                Presence presence = Presence.fromPresencePacket(packet);
                String statusMessage = packet.getStatus();
                // A packet without a status text stores the presence's toString() in its place.
                if (statusMessage == null) {
                    statusMessage = presence.toString();
                }

                // All twelve parameters are bound on every pass because the shared statement keeps
                // earlier bindings. Nullable values use bindNull, since bindString rejects null.
                dao.insertContactStmt.bindString(1, contact.a);
                if (contact.b == null) {
                    dao.insertContactStmt.bindNull(2);
                } else {
                    dao.insertContactStmt.bindString(2, contact.b);
                }

                if (contact.d == null) {
                    dao.insertContactStmt.bindNull(3);
                } else {
                    dao.insertContactStmt.bindString(3, contact.d);
                }

                dao.insertContactStmt.bindLong(4, presence.ordinal());
                if (statusMessage == null) {
                    dao.insertContactStmt.bindNull(5);
                } else {
                    dao.insertContactStmt.bindString(5, statusMessage);
                }

                if (contact.c_3 == null) {
                    dao.insertContactStmt.bindNull(6);
                } else {
                    dao.insertContactStmt.bindString(6, contact.c_3);
                }

                if (contact.k == null) {
                    dao.insertContactStmt.bindNull(7);
                } else {
                    dao.insertContactStmt.bindString(7, contact.k.a);
                }

                if (contact.l == null) {
                    dao.insertContactStmt.bindNull(8);
                } else {
                    dao.insertContactStmt.bindString(8, contact.l);
                }

                // Parameters 9 to 12 get fixed starting values: 0, the formatted epoch instant new
                // Date(0), and two NULLs.
                dao.insertContactStmt.bindLong(9, 0L);
                dao.insertContactStmt.bindString(10, dao.dateFormat.format(new Date(0L)));
                dao.insertContactStmt.bindNull(11);
                dao.insertContactStmt.bindNull(12);
                long id = dao.insertContactStmt.executeInsert();
                if (id == -1L) {
                    dao.updateContact(contact);
                }
            } else {
                dao.updateContact(contact);
            }

            // groups the contact currently belongs to; whatever is left afterwards gets removed
            groupKeys = new HashSet<>();

            // Because the WHERE tests cg.contact, the LEFT JOIN keeps only groups linked to this
            // contact. The type column is read back as a GroupType ordinal, so reordering that
            // enum would misread stored rows.
            Cursor storedGroups = dao.database.rawQuery("SELECT g.name, g.type FROM groups AS g LEFT JOIN contact_group AS cg ON g._id=cg.[group] WHERE cg.contact=?", contact.a);
            try {
                while (storedGroups.moveToNext()) {
                    groupKeys.add(new GroupKey(storedGroups.getString(0), ChatGroup.GroupType.values()[storedGroups.getInt(1)]));
                }
            } finally {
                storedGroups.close();
            }

            // Each element is cast to l0 and handled as one group; its name is field a and its
            // role is field b.
            Iterator groups = contact.a().iterator();

            Presence presence;
            l0 group;
            while (groups.hasNext()) {
                group = (l0) groups.next();
                String groupName = group.a;
                ChatGroup.GroupType groupType = dao.toGroupType(group);
                // The stripped name is used both for the key and for getOrInsertGroup, so keys
                // match rows this method creates. For example, a group that is still present is
                // removed from groupKeys and is not unlinked later.
                groupName = dao.stripGroupSuffix(groupName, groupType);
                groupKeys.remove(new GroupKey(groupName, groupType));
                long groupId = dao.getOrInsertGroup(groupName, (String) null, (String) null, groupType);
                String role = group.b;
                // A missing role is stored as an empty string, since bindString rejects null.
                if (role == null) {
                    role = "";
                }

                dao.insertContactGroupStmt.bindString(1, contact.a);
                dao.insertContactGroupStmt.bindLong(2, groupId);
                dao.insertContactGroupStmt.bindString(3, role);
                // A result of -1 means the link row was not inserted, and in that case only its
                // role is updated.
                long inserted = dao.insertContactGroupStmt.executeInsert();
                // Favorite links are still inserted, but they skip both the count changes and the
                // role update.
                if(groupType == ChatGroup.GroupType.FAVORITE)
                    continue;

                if (inserted != -1L) {
                    // The local user is never added to group presence counts or totals.
                    if (!dao.isLocalUser(contact)) {
                        presence = Presence.fromPresencePacket(dao.connection.getRoster().getPresence(contact.a));
                        dao.incrementCounts(presence, groupId);
                        dao.incTotalStmt.bindLong(1, groupId);
                        dao.incTotalStmt.executeUpdateDelete();
                    }
                } else {
                    dao.updateContactGroupRoleStmt.bindString(1, contact.a);
                    dao.updateContactGroupRoleStmt.bindLong(2, groupId);
                    dao.updateContactGroupRoleStmt.bindString(3, role);
                    dao.updateContactGroupRoleStmt.executeUpdateDelete();
                }
            }

            // Removing this key keeps the patient group from being unlinked below. contact.f and
            // contact.e go to getOrInsertGroup and are then bound again to updateGroupStmt, which
            // runs even when the group already existed.
            if (contact.a.contains("@patient.")) {
                String groupName = contact.a;
                ChatGroup.GroupType groupType = ChatGroup.GroupType.PATIENT;
                groupKeys.remove(new GroupKey(groupName, groupType));
                long groupId = dao.getOrInsertGroup(groupName, contact.f, contact.e, groupType);
                dao.updateGroupStmt.bindLong(1, groupId);

                if (contact.f == null) {
                    dao.updateGroupStmt.bindNull(2);
                } else {
                    dao.updateGroupStmt.bindString(2, contact.f);
                }

                if (contact.e == null) {
                    dao.updateGroupStmt.bindNull(3);
                } else {
                    dao.updateGroupStmt.bindString(3, contact.e);
                }

                dao.updateGroupStmt.executeUpdateDelete();
            }

            // Presence is read once and used for every stale group of this contact.
            presence = Presence.fromPresencePacket(dao.connection.getRoster().getPresence(contact.a));
            Iterator staleGroups = groupKeys.iterator();

            while (staleGroups.hasNext()) {
                GroupKey groupKey = (GroupKey) staleGroups.next();
                // The stale key is turned back into a group id by name and by the type ordinal as
                // text.
                Cursor groupResult = dao.database.rawQuery("SELECT _id FROM groups WHERE name=? AND type=?", groupKey.name, String.valueOf(groupKey.type.ordinal()));

                try {
                    groupResult.moveToFirst();
                    long groupId = groupResult.getLong(0);
                    dao.database.getWritableDatabase().execSQL("DELETE FROM contact_group WHERE contact=? AND [group]=?", new Object[]{contact.a, groupId});
                    // This mirrors the increment above, so local-user links never touch the
                    // counts.
                    if (!dao.isLocalUser(contact)) {
                        dao.decrementCounts(presence, groupId);
                        dao.decTotalStmt.bindLong(1, groupId);
                        dao.decTotalStmt.execute();
                    }
                } finally {
                    if (groupResult != null) {
                        groupResult.close();
                    }

                }
            }

            // For the local user, clearMyGroupStmt, which takes no bindings, runs once. The unit
            // cache flags are then reset, and setMyGroupStmt is run for each of the user's groups.
            if (dao.isLocalUser(contact)) {
                dao.clearMyGroupStmt.executeUpdateDelete();

                dao.settingsStore.putBoolean("isUnitCached", false);
                dao.settingsStore.putLong("unitRefreshTime", 0L);

                // The repository is updated for the bare address of the connected user, with null
                // as the second argument.
                String myJid = StringUtils.parseBareAddress(dao.connection.getUser());
                dao.contactRepository.update(myJid, null);

                // Names and types are resolved with the same calls as in the first pass, so the
                // same group ids are marked.
                groups = contact.a().iterator();

                while(groups.hasNext()) {
                    group = (l0) groups.next();
                    String groupName = group.a;
                    ChatGroup.GroupType groupType = dao.toGroupType(group);
                    groupName = dao.stripGroupSuffix(groupName, groupType);
                    long groupId = dao.getOrInsertGroup(groupName, (String) null, (String) null, groupType);
                    dao.setMyGroupStmt.bindLong(1, groupId);
                    dao.setMyGroupStmt.executeUpdateDelete();
                }
            }
        }

        // Orphan groups are only cleared on an update, not when adding.
        if(!addOnly) {
            dao.deleteOrphanGroups();
        }
    }
}
