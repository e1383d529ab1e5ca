/*
 * Mirrors XMPP roster and presence events into the local SQLite contact and group tables. The
 * RosterListener callbacks turn each event into work: a presence change becomes a presence value,
 * a status text and any coverage partners read from the packet's coverage extension, while roster
 * additions, updates and deletions become sync or delete tasks. All of that work runs through the
 * Transaction write queue. The statements compiled in the constructor are the shared state that
 * those tasks and the helper methods here use to upsert contacts, groups, memberships and
 * per-group presence counters. After queueing work, the event handlers clear the affected ORMLite
 * object caches and notify database listeners so that readers reload fresh rows.
 */
package app.contacts.db.tasks;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.alerts.ChatGroup;
import app.alerts.Contact;
import app.alerts.ContactGroup;
import app.alerts.DatabaseHelper;
import app.alerts.Transaction;
import app.contact.cache.ContactRepository;
import app.connection.ConnectionService;
import app.coverage2.CoverageEntity;
import app.coverage2.CoverageRequest;
import app.log.Logger2;
import app.settings.SettingsStore;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import org.jivesoftware.smack.Roster;
import xmpp.reconnect.k0;
import xmpp.reconnect.l0;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;

public class PresenceHandler implements RosterListener {
	/**
	 * Every contact and group write triggered by a roster or presence event goes through this
	 * queue, which is built over the same DatabaseHelper.
	 */
	public final Transaction writeQueue;
	public final Connection connection;
	public final SettingsStore settingsStore;
	public final ContactRepository contactRepository;
	public final Logger2 logger;
	public final DatabaseHelper database;
	/**
	 * The six S letters pad the millisecond count to six digits, so new Date(0) formats as
	 * 1970-01-01 00:00:00.000000 when the default time zone is UTC.
	 */
	@SuppressLint("SimpleDateFormat")
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
	public final ConnectionService connectionService;
	/**
	 * These statements are compiled once and reused. SQLite keeps bound values between executions,
	 * so each user of a statement rebinds every parameter before executing it.
	 */
	public final SQLiteStatement updateContactPresenceStmt;
	public final SQLiteStatement updateContactStmt;
	public final SQLiteStatement insertContactStmt;
	public final SQLiteStatement selectGroupIdStmt;
	public final SQLiteStatement clearMyGroupStmt;
	public final SQLiteStatement setMyGroupStmt;
	public final SQLiteStatement insertGroupStmt;
	public final SQLiteStatement updateGroupStmt;
	public final SQLiteStatement insertContactGroupStmt;
	public final SQLiteStatement updateContactGroupRoleStmt;
	public final SQLiteStatement selectPresenceStmt;
	public final SQLiteStatement incAvailableStmt;
	public final SQLiteStatement incUnavailableStmt;
	public final SQLiteStatement incTotalStmt;
	public final SQLiteStatement decAvailableStmt;
	public final SQLiteStatement decUnavailableStmt;
	public final SQLiteStatement decTotalStmt;
	public final SQLiteStatement setCoveredByStmt;
	public final SQLiteStatement setCoveringForStmt;

	public PresenceHandler(Connection connection, DatabaseHelper database, ConnectionService connectionService, SettingsStore settingsStore, ContactRepository contactRepository, Logger2 logger) {
		this.connection = connection;
		this.database = database;
		writeQueue = new Transaction(database);
		this.connectionService = connectionService;
		this.settingsStore = settingsStore;
		this.contactRepository = contactRepository;
		this.logger = logger;
		// Numbered placeholders such as ?2 tie a bind index to a column. For example,
		// updateContactStmt binds _id at index 1 even though _id appears last, in the WHERE
		// clause.
		SQLiteDatabase wdb = database.getWritableDatabase();
		insertContactStmt = wdb.compileStatement(String.format("INSERT OR IGNORE INTO contacts (%1$s,%2$s,%3$s,%4$s,%5$s,%6$s,%7$s,%8$s,%9$s,%10$s,%11$s,%12$s) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);", "_id", "full_name", "phone_number", "presence", "status", "title", "unit", "post_nominal", "deleted", "date_refreshed", "coverage_start_time", "coverage_end_time"));
		updateContactStmt = wdb.compileStatement(String.format("UPDATE contacts SET %2$s=?2,%3$s=?3,%4$s=?4,%5$s=?5,%6$s=?6,%7$s=?7,%8$s=?8,%9$s=?9 WHERE %1$s=?1;", "_id", "full_name", "phone_number", "presence", "status", "title", "unit", "post_nominal", "deleted"));
		updateContactPresenceStmt = wdb.compileStatement(String.format("UPDATE contacts SET %2$s=?2,%3$s=?3 WHERE %1$s=?1;", "_id", "presence", "status"));
		selectGroupIdStmt = wdb.compileStatement(String.format("SELECT %1$s FROM groups WHERE %2$s=? AND %3$s=?", "_id", "name", "type"));
		// This clears my_group on every row, so running it before setMyGroupStmt leaves only the
		// chosen group flagged.
		clearMyGroupStmt = wdb.compileStatement(String.format("UPDATE groups SET %1$s=0;", "my_group"));
		setMyGroupStmt = wdb.compileStatement(String.format("UPDATE groups SET %1$s=1 WHERE %2$s=?;", "my_group", "_id"));
		insertGroupStmt = wdb.compileStatement(String.format("INSERT OR IGNORE INTO groups (%1$s,%2$s,%3$s,%4$s) VALUES (?,?,?,?);", "name", "record_number", "room_number", "type"));
		updateGroupStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=?2,%3$s=?3 WHERE %1$s=?1;", "_id", "record_number", "room_number"));
		// The brackets quote group because it is an SQL keyword.
		insertContactGroupStmt = wdb.compileStatement(String.format("INSERT OR IGNORE INTO contact_group (%1$s,[%2$s],%3$s) VALUES (?,?,?);", "contact", "group", "role"));
		updateContactGroupRoleStmt = wdb.compileStatement(String.format("UPDATE OR IGNORE contact_group SET %3$s=?3 WHERE %1$s=?1 and [%2$s]==?2;", "contact", "group", "role"));
		selectPresenceStmt = wdb.compileStatement(String.format("SELECT %2$s FROM contacts WHERE %1$s=?", "_id", "presence"));
		// The counters are adjusted by one inside SQL, so no read-modify-write round trip through
		// Java is needed.
		incAvailableStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=%2$s + 1 WHERE %1$s=?", "_id", "available_count"));
		incUnavailableStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=%2$s + 1 WHERE %1$s=?", "_id", "unavailable_count"));
		incTotalStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=%2$s + 1 WHERE %1$s=?", "_id", "total_count"));
		decAvailableStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=%2$s - 1 WHERE %1$s=?", "_id", "available_count"));
		decUnavailableStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=%2$s - 1 WHERE %1$s=?", "_id", "unavailable_count"));
		decTotalStmt = wdb.compileStatement(String.format("UPDATE groups SET %2$s=%2$s - 1 WHERE %1$s=?", "_id", "total_count"));
		setCoveredByStmt = wdb.compileStatement(String.format("UPDATE contacts SET %2$s=?2, %3$s=?3, %4$s=?4 WHERE %1$s=?1;", "_id", "covered_by", "coverage_start_time", "coverage_end_time"));
		setCoveringForStmt = wdb.compileStatement(String.format("UPDATE contacts SET %2$s=?2, %3$s=?3, %4$s=?4 WHERE %1$s=?1;", "_id", "covering_for", "coverage_start_time", "coverage_end_time"));
	}

	/**
	 * Returns null when the packet carries no extension with this element name and namespace.
	 * Otherwise the extension is cast to CoverageRequest.
	 */
	public static CoverageRequest getCoverage(Presence presencePacket) {
		PacketExtension extension = presencePacket.getExtension("coverage", "vcra:coverage:1.0");
		if (extension != null)
			return (CoverageRequest) extension;
		return null;
	}

	/**
	 * The two boolean flags are checked first and take precedence over the name. Otherwise the
	 * suffix decides: "Ward::Favorites" gives FAVORITE, "Bed 4::Patient" gives PATIENT, "Lobby"
	 * (no "::") gives GLOBAL_GROUP, and "A::B" gives GROUP.
	 */
	public static ChatGroup.GroupType toGroupType(l0 group) {
		if (group.d) {
			return ChatGroup.GroupType.UNIT;
		} else if (group.e) {
			return ChatGroup.GroupType.DEPARTMENT_GROUP;
		} else {
			String fullName = group.a;
			if (fullName.endsWith("::Favorites"))
				return ChatGroup.GroupType.FAVORITE;
			else if (fullName.endsWith("::Patient"))
				return ChatGroup.GroupType.PATIENT;
			else
				return !fullName.contains("::") ? ChatGroup.GroupType.GLOBAL_GROUP : ChatGroup.GroupType.GROUP;
		}
	}

	@Override
	public final void presenceChanged(Presence presencePacket) {
		Presence latestPresence;
		String fromJid;
		String fromResource;
		// Comparing bare addresses makes "user@host/phone" match "user@host/tablet", so any
		// resource of the signed-in account counts as local.
		boolean isLocalPresence = StringUtils.parseBareAddress((fromJid = presencePacket.getFrom())).equals(StringUtils.parseBareAddress(connection.getUser()));
		if (isLocalPresence) {
			// For the own account, a presence from another resource is ignored. An empty resource,
			// or the same resource as this session, falls through.
			if (!TextUtils.isEmpty((fromResource = StringUtils.parseResource(presencePacket.getFrom()))) && !fromResource.equals(StringUtils.parseResource(connection.getUser())))
				return;
			// If this session itself went unavailable, the handler logs out and writes nothing to
			// the database.
			if (presencePacket.getType() == Presence.Type.unavailable) {
				connectionService.logout();
				logger.info("PresenceHandler", "[XMPPLogout][Presence]");
				return;
			}
			latestPresence = presencePacket;
		} else {
			// For other contacts, the roster's current presence for the JID is used rather than
			// this packet alone.
			latestPresence = connection.getRoster().getPresence(fromJid);
		}
		Contact.Presence presence = Contact.Presence.fromPresencePacket(latestPresence);
		String status = latestPresence.getStatus();
		// When there is no status text, the presence name is stored instead, so the status column
		// is filled even when the server sent no status.
		if (status == null) {
			status = presence.toString();
		}
		String jid = StringUtils.parseBareAddress(fromJid);
		writeQueue.execute(new UpdateContactStatusTask(this, jid, presence, status, isLocalPresence));
		// The collaborator is treated as the contact being covered for and the requester as the
		// one covering. A missing extension or party leaves the JID and the times as empty
		// strings.
		CoverageRequest coverageExt = getCoverage(presencePacket);
		CoverageEntity covering = coverageExt != null ? coverageExt.collaborator : null;
		String coveringXmppId = covering != null ? covering.jid : "";
		coverageExt = getCoverage(presencePacket);
		CoverageEntity coveredBy = coverageExt != null ? coverageExt.requester : null;
		String coveredByXmppId = coveredBy != null ? coveredBy.jid : "";
		coverageExt = getCoverage(presencePacket);
		String start = coverageExt != null ? coverageExt.startTime : "";
		coverageExt = getCoverage(presencePacket);
		String end = coverageExt != null ? coverageExt.endTime : "";
		// Each partner row is inserted right away on this thread, before its task is queued. When
		// there is no partner on a side, a clearing task is queued for the sender's JID instead.
		if (covering != null) {
			insertContact(covering, start, end);
			writeQueue.execute(new ClearContactDetailsTask(this, coveringXmppId, coveredByXmppId));
		} else
			writeQueue.execute(new ClearContactAuxTask(this, jid));
		if (coveredBy != null) {
			insertContact(coveredBy, start, end);
			writeQueue.execute(new UpdateContactTask(this, coveredByXmppId, coveringXmppId, start, end));
		} else
			writeQueue.execute(new ClearContactTask(this, jid));
		// A cache failure is only logged; listeners are notified either way.
		try {
			database.getDao(Contact.class).clearObjectCache();
		} catch (SQLException ex) {
			logger.error("PresenceHandler", "While updating presence, failed to clear cache for the contact dao object.", ex);
		}
		database.notifyListeners(database.generateUri(Contact.class));
	}

	/**
	 * A single UPDATE marks every contact except the local user as UNAVAILABLE, with matching
	 * status text. After that, all groups are set offline through ChatGroup. An SQLException is
	 * only logged, and the group step still runs.
	 */
	public final void c() {
		try {
			String localJid = StringUtils.parseBareAddress(connection.getUser());
			Dao contactDao = database.getDao(Contact.class);
			UpdateBuilder<Contact, String> updateBuilder = contactDao.updateBuilder();
			updateBuilder.where().not().eq("_id", new SelectArg(localJid));
			updateBuilder.updateColumnValue("presence", new SelectArg(Contact.Presence.UNAVAILABLE));
			updateBuilder.updateColumnValue("status", new SelectArg(Contact.Presence.UNAVAILABLE.toString()));
			contactDao.update(updateBuilder.prepare());
			contactDao.clearObjectCache();
		} catch (SQLException ex) {
			logger.warn("PresenceHandler", "Error updating Contact Presences");
		}
		ChatGroup.setGroupsOffline(database);
	}

	@Override
	public final void entriesAdded(final Collection<String> entries) {
		updateRoster(true, entries);
	}

	@Override
	public final void entriesDeleted(final Collection<String> entries) {
		// The loop never calls next() itself. It ends only once the submitted tasks have advanced
		// the shared iterator to its end.
		Iterator<String> iterator = entries.iterator();
		while (iterator.hasNext()) {
			writeQueue.execute(new DeleteContactsTask(this, iterator));
		}
		// The Contact, ChatGroup and ContactGroup caches are all cleared because deletions can
		// remove memberships and groups as well as contacts.
		try {
			this.database.getDao(Contact.class).clearObjectCache();
			this.database.getDao(ChatGroup.class).clearObjectCache();
			this.database.getDao(ContactGroup.class).clearObjectCache();
		} catch (SQLException ex) {
			logger.warn("PresenceHandler", "While deleting roster entries, failed to clear cache for the dao objects.");
		}

		this.database.notifyListeners(this.database.generateUri(Contact.class));
		this.database.notifyListeners(this.database.generateUri(ChatGroup.class));
		this.database.notifyListeners(this.database.generateUri(ContactGroup.class));
	}

	@Override
	public final void entriesUpdated(final Collection<String> entries) {
		updateRoster(false, entries);
	}

	/**
	 * addOnly is true from entriesAdded and false from entriesUpdated. The Roster is fetched once
	 * and passed to every task, and each task consumes entries from the same iterator, as the
	 * while loop below requires.
	 */
	public final void updateRoster(final boolean addOnly, final Collection<String> roster) {
		Iterator<String> iterator = roster.iterator();
		Roster xmppRoster = connection.getRoster();
		// the task takes the next entry from the shared iterator
		while (iterator.hasNext()) {
			writeQueue.execute(new SyncContactsTask(this, iterator, xmppRoster, addOnly));
		}
		try {
			this.database.getDao(Contact.class).clearObjectCache();
			this.database.getDao(ChatGroup.class).clearObjectCache();
			this.database.getDao(ContactGroup.class).clearObjectCache();
		} catch (SQLException ex) {
			// The log text names the operation that failed: "adding" or "updating".
			logger.warn("PresenceHandler", new StringBuilder("While ").append(addOnly ? "adding" : "updating").append(" new roster entries, failed to clear cache for the dao objects.").toString());
		}

		this.database.notifyListeners(this.database.generateUri(Contact.class));
		this.database.notifyListeners(this.database.generateUri(ChatGroup.class));
		this.database.notifyListeners(this.database.generateUri(ContactGroup.class));
	}

	/**
	 * Because the statement is INSERT OR IGNORE, an existing contact row is left untouched and
	 * only unknown partners are created. A new row gets NULL phone, title, unit and post_nominal,
	 * deleted set to 0, and date_refreshed set to the epoch. start and end must be non-null, since
	 * bindString rejects null.
	 */
	public final void insertContact(CoverageEntity partner, String start, String end) {
		Presence rosterPresence = connection.getRoster().getPresence(partner.jid);
		Contact.Presence presence = Contact.Presence.fromPresencePacket(rosterPresence);
		String status = rosterPresence.getStatus();
		if (status == null) {
			status = presence.toString();
		}
		insertContactStmt.bindString(1, partner.jid);
		insertContactStmt.bindString(2, partner.name);
		insertContactStmt.bindNull(3);
		insertContactStmt.bindLong(4, presence.ordinal());
		if (status == null) {
			insertContactStmt.bindNull(5);
		} else {
			insertContactStmt.bindString(5, status);
		}
		insertContactStmt.bindNull(6);
		insertContactStmt.bindNull(7);
		insertContactStmt.bindNull(8);
		insertContactStmt.bindLong(9, 0);
		// Date(0) is the epoch, formatted with dateFormat.
		insertContactStmt.bindString(10, dateFormat.format(new Date(0)));
		insertContactStmt.bindString(11, start);
		insertContactStmt.bindString(12, end);
		insertContactStmt.executeInsert();
	}

	/**
	 * The offsets are the suffix lengths: 11 for "::Favorites" and 9 for "::Patient". So "Ward
	 * 3::Favorites" becomes "Ward 3". The name must be at least as long as its suffix, or
	 * substring throws StringIndexOutOfBoundsException.
	 */
	public final String stripGroupSuffix(String groupName, ChatGroup.GroupType type) {
		return type == ChatGroup.GroupType.FAVORITE ? groupName.substring(0, groupName.length() - 11) : type == ChatGroup.GroupType.PATIENT ? groupName.substring(0, groupName.length() - 9) : groupName;
	}

	/**
	 * Resources are ignored, so only the user@host parts are compared.
	 */
	public final boolean isLocalUser(k0 entry) {
		String jid = entry.a;
		String localUser = connection.getUser();
		return StringUtils.parseBareAddress(jid).equals(StringUtils.parseBareAddress(localUser));
	}

	/**
	 * This is a plain UPDATE, so a JID with no contact row changes nothing. Each nullable field is
	 * bound as NULL when absent, deleted is reset to 0, and presence and status come from the
	 * roster's current view of the JID.
	 */
	public final void updateContact(k0 entry) {
		Presence rosterPresence = connection.getRoster().getPresence(entry.a);
		Contact.Presence presence = Contact.Presence.fromPresencePacket(rosterPresence);
		String status = rosterPresence.getStatus();
		if (status == null) {
			status = presence.toString();
		}
		updateContactStmt.bindString(1, entry.a);
		if (entry.b == null) {
			updateContactStmt.bindNull(2);
		} else {
			updateContactStmt.bindString(2, entry.b);
		}
		if (entry.d == null) {
			updateContactStmt.bindNull(3);
		} else {
			updateContactStmt.bindString(3, entry.d);
		}
		updateContactStmt.bindLong(4, presence.ordinal());
		if (status == null) {
			updateContactStmt.bindNull(5);
		} else {
			updateContactStmt.bindString(5, status);
		}
		if (entry.c_3 == null) {
			updateContactStmt.bindNull(6);
		} else {
			updateContactStmt.bindString(6, entry.c_3);
		}
		if (entry.k == null) {
			updateContactStmt.bindNull(7);
		} else {
			updateContactStmt.bindString(7, entry.k.a);
		}
		if (entry.l == null) {
			updateContactStmt.bindNull(8);
		} else {
			updateContactStmt.bindString(8, entry.l);
		}
		updateContactStmt.bindLong(9, 0);
		updateContactStmt.executeUpdateDelete();
	}

	// presence ordinals 0 and 2 count as available, 1, 3 and 5 as unavailable
	public final void incrementCounts(Contact.Presence presence, long id) {
		// Only the available and unavailable counters change. total_count has its own statements,
		// and any ordinal not listed leaves every counter unchanged.
		switch (presence.ordinal()) {
			case 0:
			case 2:
				incAvailableStmt.bindLong(1, id);
				incAvailableStmt.executeUpdateDelete();
				break;
			case 1:
			case 3:
			case 5:
				incUnavailableStmt.bindLong(1, id);
				incUnavailableStmt.executeUpdateDelete();
				break;
			default:
				break;
		}
	}

	/**
	 * This is the mirror of incrementCounts: the same ordinals pick the same counter, which is
	 * lowered by one. Pairing it with incrementCounts on a presence change moves a contact between
	 * counters.
	 */
	public final void decrementCounts(Contact.Presence presence, long id) {
		switch (presence.ordinal()) {
			case 0:
			case 2:
				decAvailableStmt.bindLong(1, id);
				decAvailableStmt.executeUpdateDelete();
				break;
			case 1:
			case 3:
			case 5:
				decUnavailableStmt.bindLong(1, id);
				decUnavailableStmt.executeUpdateDelete();
				break;
			default:
				break;
		}
	}

	/**
	 * The stored presence column is used as an index into the enum values. simpleQueryForLong
	 * throws SQLiteDoneException when no contact row has the JID, and an out-of-range stored value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final Contact.Presence getPresence(String jid) {
		selectPresenceStmt.bindString(1, jid);
		int index = (int) selectPresenceStmt.simpleQueryForLong();
		return Contact.Presence.values()[index];
	}

	public final void deleteOrphanGroups() {
		// The LEFT JOIN leaves cg._id NULL for groups that have no membership rows. Those groups
		// are deleted unless their type column equals 4.
		final String query = "DELETE FROM groups WHERE _id IN (SELECT g._id FROM groups AS g LEFT JOIN contact_group AS cg ON cg.[group] = g._id WHERE cg._id IS NULL AND g.type != " + 4 + ");";
		database.getWritableDatabase().execSQL(query, new Object[0]);
	}

	/**
	 * A group is identified by name and type together, so the same name with two types yields two
	 * rows. simpleQueryForLong throws SQLiteDoneException when nothing matches, and that exception
	 * is the signal to insert.
	 */
	public final long getOrInsertGroup(String name, String number, String room, ChatGroup.GroupType type) {
		try {
			selectGroupIdStmt.bindString(1, name);
			selectGroupIdStmt.bindLong(2, type.ordinal());
			return selectGroupIdStmt.simpleQueryForLong();
		} catch (SQLiteDoneException ex) {
			insertGroupStmt.bindString(1, name);
			if (number == null) {
				insertGroupStmt.bindNull(2);
			} else {
				insertGroupStmt.bindString(2, number);
			}
			if (room == null) {
				insertGroupStmt.bindNull(3);
			} else {
				insertGroupStmt.bindString(3, room);
			}
			insertGroupStmt.bindLong(4, type.ordinal());
			// executeInsert returns the new row id, or -1 if the insert was ignored.
			return insertGroupStmt.executeInsert();
		}
	}

	public final void e(String jid) {}
}
