/*
 * Maps one row of the groups table through ORMLite: the group's name and type, its available,
 * unavailable and total member counts, and its flag and record and room fields. Two static helpers
 * work through a DatabaseHelper. One finds the contacts linked to a group through ContactGroup
 * rows, and the other zeroes the presence counts of every group. Both helpers log SQL or state
 * errors instead of throwing them.
 */
package app.alerts;

import app.log.Logger2;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.Collections;
import java.util.List;

import java.sql.SQLException;

@DatabaseTable(tableName = "groups")
public class ChatGroup extends XMPPTable {
	
	private static final String TAG = "Group";

	/**
	 * Built on the first call from the DAOs of that call's dbHelper, and reused afterwards. Later
	 * calls only rebind argument 0.
	 */
	private static PreparedQuery<Contact> findContactsInGroupQuery = null;
	
	public static final String ID = "_id";

	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String AVAILABLE_COUNT = "available_count";
	public static final String UNAVAILABLE_COUNT = "unavailable_count";
	public static final String TOTAL_COUNT = "total_count";
	public static final String MY_GROUP = "my_group";
	public static final String RECORD_NUMBER = "record_number";
	public static final String ROOM_NUMBER = "room_number";

	@DatabaseField(generatedId = true, columnName = ID)
	private int id;
	

	/**
	 * uniqueCombo together with type makes the name and type pair unique. The same name may appear
	 * once for each GroupType.
	 */
	@DatabaseField(columnName = NAME, index=true, uniqueCombo=true)
	private String name;
	
	/**
	 * ENUM_INTEGER stores the constant's ordinal, so reordering or inserting GroupType constants
	 * changes how existing rows are read.
	 */
	@DatabaseField(columnName = TYPE, dataType = DataType.ENUM_INTEGER, index=true, uniqueCombo=true)
	private GroupType type;

	/**
	 * The default is a database column default, and it applies only to rows inserted without this
	 * value.
	 */
	@DatabaseField(columnName = AVAILABLE_COUNT, defaultValue = "0")
	private int availableCount;
	
	@DatabaseField(columnName = UNAVAILABLE_COUNT, defaultValue = "0")
	private int unavailableCount;
	
	@DatabaseField(columnName = TOTAL_COUNT, defaultValue = "0")
	private int totalCount;
	
	@DatabaseField(columnName = MY_GROUP, defaultValue = "0")
	private boolean myGroup;
	
	@DatabaseField(columnName = RECORD_NUMBER)
	private String recordNumber;
	
	@DatabaseField(columnName = ROOM_NUMBER)
	private String roomNumber;

	public enum GroupType {
		GLOBAL_GROUP,
		GROUP,
		FAVORITE,
		UNIT,
		PATIENT,
		DEPARTMENT_GROUP,
		UNKNOWN
	}

	/**
	 * Defaults the type to GROUP.
	 */
	public ChatGroup(String name) {
		this(name, GroupType.GROUP);
	}

	/**
	 * ORMLite needs a no-argument constructor to create objects when it reads rows.
	 */
	public ChatGroup() {
	}

	public ChatGroup (String name, GroupType type) {
		setName(name);
		setType(type);
	}
	
	/**
	 * The prepared query is built once and cached in a static field, so later calls only rebind
	 * the group id; calls are serialised on the class lock, so concurrent callers neither build it
	 * twice nor overwrite each other's bound argument.
	 */
	public static synchronized List<Contact> findContactsInGroup(DatabaseHelper dbHelper, String groupId) {
		try{
			if (findContactsInGroupQuery == null) {
				// This is the only argument holder across the three nested queries, so it has
				// index 0, which is the index rebound below.
				SelectArg groupIdArg = new SelectArg();
				
				QueryBuilder<ChatGroup, ?> groupQb = dbHelper.getDao(ChatGroup.class).queryBuilder();
				// The innermost query yields the given id only if such a group row exists.
				groupQb.selectColumns(ID).where().eq(ID, groupIdArg);
				
				QueryBuilder<ContactGroup, ?> contactGroupQb = dbHelper.getDao(ContactGroup.class).queryBuilder();
				// Picks the contact column of the ContactGroup rows whose group is in that set.
				contactGroupQb.selectColumns("contact").where().in("group", groupQb);
				
				QueryBuilder<Contact, ?> contactQb = dbHelper.getDao(Contact.class).queryBuilder();
				Where<Contact, ?> builder = contactQb.where();
				// For example, groupId "5" gives group 5, then ContactGroup rows with group 5 give
				// contacts 12 and 40, so contacts 12 and 40 are returned.
				builder.in("_id", contactGroupQb);
				
				findContactsInGroupQuery = contactQb.prepare();
			}
			//update where argument value
			findContactsInGroupQuery.setArgumentHolderValue(0, groupId);
			return dbHelper.getDao(Contact.class).query(findContactsInGroupQuery);
		} catch (SQLException | IllegalStateException e) {
			Logger2.getInstance().error(TAG, "Error getting all Contacts for group", e);
		}
		// Reached only after a logged failure. Collections.emptyList is immutable, so callers must
		// not add to it.
		return Collections.emptyList();
	}

	public static void setGroupsOffline(DatabaseHelper dbHelper) {
		try {
			Dao<ChatGroup, Integer> groupDao = dbHelper.getDao(ChatGroup.class);
			UpdateBuilder<ChatGroup, Integer> ub = groupDao.updateBuilder();
			// The update builder has no where clause, so every group row gets both counts set to
			// zero. The total count is left unchanged.
			ub.updateColumnValue(ChatGroup.AVAILABLE_COUNT, new SelectArg(0));
			ub.updateColumnValue(ChatGroup.UNAVAILABLE_COUNT, new SelectArg(0));
			ub.update();
			// The bulk update changes rows without touching objects held in the DAO's object
			// cache. Clearing the cache makes later reads load the zeroed counts.
			groupDao.clearObjectCache();
		} catch (SQLException | IllegalStateException e) {
			Logger2.getInstance().error(TAG, "Error setting all groups offline", e);
		}
	}
	
	/**
	 * This setter is private, so outside this class only the constructors set the name.
	 */
	private void setName(String name) {
		this.name = name;
	}

	public final int getAvailableCount() {
		return availableCount;
	}

	@Override
	public String getIDAsString() {
		return Long.toString(id);
	}

	public String getName() {
		return name;
	}

	public String getRecordNumber() {
		return recordNumber;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public final int getTotalCount() {
		return totalCount;
	}

	public GroupType getType() {
		return type;
	}

	public final int getUnavailableCount() {
		return unavailableCount;
	}

	public boolean isMyGroup() {
		return myGroup;
	}

	public final void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}

	public void setMyGroup(boolean myGroup) {
		this.myGroup = myGroup;
	}

	public void setRecordNumber(String recordNumber) {
		this.recordNumber = recordNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setType(GroupType type) {
		this.type = type;
	}

	public final void setUnavailableCount(int unavailableCount) {
		this.unavailableCount = unavailableCount;
	}
	

}
