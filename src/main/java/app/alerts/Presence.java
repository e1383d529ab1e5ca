/*
 * Maps one row of the presences table through ORMLite, holding the show, status and type text and
 * a duration. createPresence builds a presence and inserts it through a DatabaseHelper, and
 * returns null if the insert fails. removeAllPresences reads every row and then deletes that list.
 * Both log SQL or state errors instead of throwing them. The setters are private, so outside this
 * class values are set only through the four-argument constructor.
 */
package app.alerts;

import app.log.Logger2;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.List;

import java.sql.SQLException;

@DatabaseTable(tableName = "presences")
public class Presence extends XMPPTable {
	
	private static final String ID = "_id";
	private static final String SHOW = "show";
	private static final String STATUS = "status";
	private static final String DURATION = "duration";
	private static final String TYPE = "type";
	
	@DatabaseField(columnName = ID, generatedId = true)
	private int id;
	
	@DatabaseField(columnName = SHOW)
	private String show;
	
	@DatabaseField(columnName = STATUS)
	private String status;
	
	@DatabaseField(columnName = DURATION)
	private long duration;
	
	/**
	 * Holds the PresenceState constant's name as text. PresenceState does not override toString,
	 * so the value is "available" or "unavailable".
	 */
	@DatabaseField(columnName = TYPE)
	private String type;
	
	public enum PresenceState {
		unavailable,
		available
	}
	
	/**
	 * ORMLite needs this no-argument constructor to create objects when it reads rows.
	 */
	public Presence() {
	}
	
	public Presence(String show, String status, long duration, PresenceState type) {
		setShow(show);
		setStatus(status);
		setDuration(duration);
		// type must not be null, or toString throws a NullPointerException.
		setType(type.toString());
	}
	
	private void setDuration(long duration) {
		this.duration = duration;		
	}

	private void setShow(String show) {
		this.show = show;
	}
	
	private void setStatus(String status) {
		this.status = status;
	}
	
	private void setType(String type) {
		this.type = type;
	}
	
	public static Presence createPresence(DatabaseHelper dbHelper, String show, String status, long duration, PresenceState type) {
		final Presence presence = new Presence(show, status, duration, type);
		try {
			dbHelper.create(presence);
		} catch (SQLException | IllegalStateException e) {
			Logger2.getInstance().error("Presence", "unable to create Presence", e);
			// Callers must handle a null result, which means the insert failed and the error was
			// logged.
			return null;
		}
		return presence;
	}

	public static void removeAllPresences(DatabaseHelper dbHelper) {
		try {
			final Dao<Presence, Integer> presenceDao = dbHelper.getDao(Presence.class);
			final List<Presence> presences = presenceDao.queryForAll();
			// Deletes exactly the rows read by queryForAll in the line above.
			presenceDao.delete(presences);
		} catch (SQLException | IllegalStateException e) {
			Logger2.getInstance().error("Presence", "Unable to remove Presences", e);
		}
	}

	public long getDuration() {
		return duration;
	}
	
	public int getID() {
		return id;
	}
	
	@Override
	public String getIDAsString() {
		return Integer.toString(id);
	}
	
	public String getShow() {
		return show;
	}

	public String getStatus() {
		return status;
	}
	
	public String getType() {
		return type;
	}

}
