package app.alerts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.acknowledgement.Acknowledgement;
import thirdparty.apps.ThirdPartyApps;
import app.ui.occupants.LastKnownOccupant;
import app.call.incoming2.AllowListEntry;
import app.call.incoming2.GatewayRecord;
import app.log.Logger2;
import app.phone.transform.entity.PhoneNumberTransformationEntity;
import app.prefs.Crypto;
import app.settings.Configuration;
import app.store.MessageRecipient;
import app.store.ReadReceipt;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.syvario.uc.data.XMPPTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.database.DatabaseErrorHandler;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import java.sql.SQLException;

public class DatabaseHelper {
	/**
	 * Non-static inner class, so its DAO lookups read the outer cacheEnabled flag and its create
	 * and upgrade hooks call the outer table methods.
	 */
	public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {
		public OrmDatabaseHelper(Context context, String databasePath, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
			super(context, databasePath, null, version);
			// ORMLite's helper has no error-handler constructor; the open params carry it.
			setOpenParams(new SQLiteDatabase.OpenParams.Builder().setErrorHandler(errorHandler).build());
		}

		@SuppressWarnings("unchecked")
		@Override
		public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
			D dao = super.getDao(clazz);
			boolean enableCache = cacheEnabled;
			if (clazz.isAnnotationPresent(Cached.class)) {
				Cached cached = clazz.getAnnotation(Cached.class);
				if (cached != null) {
					enableCache = cached.cache();
				}
			}
			dao.setObjectCache(enableCache);
			return dao;
		}

		@Override
		public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
			createTables(connectionSource);
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
			// Any version change discards all stored data, because every table is dropped and
			// rebuilt empty.
			dropTables(connectionSource);
			createTables(connectionSource);
		}
	}

	/**
	 * createTables walks this array in order and dropTables walks it in reverse, so a new entity
	 * must be listed here to get a table.
	 */
	private static final Class<XMPPTable>[] TABLE_CLASSES = new Class[] {
			Contact.class, ChatGroup.class, ContactGroup.class, Message2.class, Conversation.class, ContactConversation.class, Alert.class,
			Template.class, Presence.class, AlertParameter.class, CareTeamEntry.class, Acknowledgement.class,
			MessageRecipient.class, ReadReceipt.class, AllowListEntry.class, Configuration.class, LastKnownOccupant.class,
			ConversationContext.class, GatewayRecord.class, UserLocation.class, PhoneNumberTransformationEntity.class, ThirdPartyApps.class
	};
	/**
	 * Changing this value makes the next open drop and recreate all tables through onUpgrade.
	 */
	private static final int DATABASE_VERSION = 86;
	public static final int DEFAULT_FLAGS = 0;
	private static final String DATABASE_NAME = "xmpp.db";
	private static final String TAG = "DatabaseHelper";
	/**
	 * Counts the rows the DAO reports as created and records a row URI only for items whose create
	 * returned 1. Notifications are collected here, not sent, so the caller can send them after
	 * the batch.
	 */
	public static <T extends XMPPTable> Integer insertAll(List<T> xmppTables, Dao<T, ?> dao, List<Uri> notifications) throws Exception {
		int count = 0;
		for (T xmppTable : xmppTables) {
			int created = dao.create(xmppTable);
			count += created;
			if (created == 1) {
				Uri uri = xmppTable.generateRowUri();
				notifications.add(uri);
			}
		}
		return count;
	}

	/**
	 * True when the file's name starts with the given prefix; deleteDatabaseFile uses it to find
	 * files named after the database plus -mj.
	 */
	public static boolean startsWithPrefix(String db, File file) {
		return file.getName().startsWith(db);
	}
	private final Context context;
	private final Logger2 log;
	private OrmDatabaseHelper ormHelper;
	private final Crypto crypto;
	private final String databasePath;
	private final io.reactivex.rxjava3.subjects.PublishSubject<DatabaseState> subject = io.reactivex.rxjava3.subjects.PublishSubject.create();

	private boolean cacheEnabled = true;

	public DatabaseHelper(Logger2 log, Context ctx, Crypto crypto) {
		this(log, ctx, DATABASE_NAME, crypto);
	}

	public DatabaseHelper(Logger2 log, Context ctx, String databaseName, Crypto crypto) {
		this.log = log;
		context = ctx;
		this.crypto = crypto;
		databasePath = ctx.getDatabasePath(databaseName).getPath();
	}

	/**
	 * Reached from the SQLite corruption callback; subscribers see CORRUPTED before close removes
	 * the database file.
	 */
	private void corrupted(SQLiteDatabase db) {
		subject.onNext(DatabaseState.CORRUPTED);
		close();
	}

	private void createTables(ConnectionSource connectionSource) {
		log.debug(TAG, "Creating Tables");

		// createTableIfNotExists lets this run on an existing schema too. Any failure aborts the
		// loop as an unchecked exception, so CREATED is not published.
		for (Class<XMPPTable> tableClass : TABLE_CLASSES) {
			try {
				TableUtils.createTableIfNotExists(connectionSource, tableClass);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		subject.onNext(DatabaseState.CREATED);
	}

	private <T extends XMPPTable> int create(Class<T> clazz, List<T> objects) throws Exception {
		final List<Uri> notifications = new ArrayList<Uri>();
		final Dao<T, ?> theDao = getDao(clazz);

		// All inserts run as one batch; if it throws, the exception propagates before any
		// notification is sent.
		int number = theDao.callBatchTasks(() -> insertAll(objects, theDao, notifications));

		for (Uri uri : notifications) {
			getResolver().notifyChange(uri, null);
		}

		return number;
	}

	private void deleteDatabaseFile(String path) {
		// The in-memory name and a blank path have no files to delete.
		if (!path.equalsIgnoreCase(":memory:") && path.trim().length() != 0) {
			log.debug(TAG, "Deleting the database file: " + path);
			try {
				File file = new File(path);
				file.delete();
				// The SQLite side files share the database name, with these suffixes added.
				new File(file.getPath() + "-journal").delete();
				new File(file.getPath() + "-shm").delete();
				new File(file.getPath() + "-wal").delete();
				File theDir = file.getParentFile();
				if (theDir != null) {
					String mjPrefix = file.getName() + "-mj";
					File[] pragmaSldbFiles = theDir.listFiles(candidate -> startsWithPrefix(mjPrefix, candidate));
					if (pragmaSldbFiles != null) {
						for (File pragmaFile : pragmaSldbFiles) {
							pragmaFile.delete();
						}
					}
				}
			}
			catch (Exception e) {
				log.warn(TAG, "delete failed: " + e.getMessage());
			}
			// Published after the attempt, whether or not each file was actually removed.
			subject.onNext(DatabaseState.DELETED);
		}
	}

	private void dropTables(ConnectionSource connectionSource) {
		log.debug(TAG, "Dropping Tables");

		// Walks the tables in reverse of their creation order.
		for (int i = (TABLE_CLASSES.length - 1); i >= 0; i--) {
			Class<?> tableClass = TABLE_CLASSES[i];
			try {
				// getDao needs ormHelper to be set, which open does before the database is first
				// opened.
				Dao<?, ?> theDao = getDao(tableClass);
				theDao.clearObjectCache();
				// ignoreErrors is true, so a missing table does not stop the loop.
				TableUtils.dropTable(connectionSource, tableClass, true);
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
		subject.onNext(DatabaseState.CLEARED);
	}

	public io.reactivex.rxjava3.core.Observable<DatabaseState> actionsObservable() {
		return subject;
	}

	/**
	 * Notifies the row URI and then each extra URI, but only if the collection reports that the
	 * add succeeded.
	 */
	public <T extends XMPPTable> void addForeignDataField(ForeignCollection<T> collection, T xmppTable, Uri... uris) {
		boolean added = collection.add(xmppTable);
		if (added) {
			Uri rowUri = xmppTable.generateRowUri();
			notifyListeners(rowUri);

			for (Uri uri : uris) {
				notifyListeners(uri);
			}
		}
	}

	/**
	 * Also deletes the database file and its side files, even when the database is already closed,
	 * so the next open starts from an empty database.
	 */
	public synchronized void close() {
		if (ormHelper != null) {
			try {
				ormHelper.close();
			} catch (Exception e) {
				log.warn(TAG, "Close database failed: " + e.getMessage());
			}
			ormHelper = null;
			log.debug(TAG, "Closed database.");
		}
		deleteDatabaseFile(databasePath);
	}

	@SuppressWarnings("unchecked")
	public <T extends XMPPTable> int create(T xmppTable) throws SQLException {
		Dao<T, Integer> dao = getDao((Class<T>) xmppTable.getClass());
		int result = dao.create(xmppTable);
		if (result == 1) {
			Uri uri = xmppTable.generateRowUri();
			notifyListeners(uri);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public <T extends XMPPTable> Dao.CreateOrUpdateStatus createOrUpdate(T xmppTable) throws SQLException {
		Dao<T, Integer> dao = getDao((Class<T>) xmppTable.getClass());
		Dao.CreateOrUpdateStatus status = dao.createOrUpdate(xmppTable);

		// Only a change of exactly one row sends the row URI.
		if (status.getNumLinesChanged() == 1) {
			Uri uri = xmppTable.generateRowUri();
			notifyListeners(uri);
		}

		return status;
	}

	public void createOrUpdateSafe(XMPPTable xmppTable) {
		try {
			createOrUpdate(xmppTable);
		} catch (Exception e) {
			log.debug(TAG, "Unable to createOrUpdate: " + e.getMessage());
		}
	}

	/**
	 * Any exception from the batch, including a closed database, is logged at debug level and
	 * dropped.
	 */
	public <T extends XMPPTable> void createSafe(Class<T> clazz, List<T> list) {
		try {
			create(clazz, list);
		} catch (Exception e) {
			log.debug(TAG, "Unable to create objects: " + e.getMessage());
		}
	}

	/**
	 * Gets the domain URI for the given class.
	 */
	public <T extends XMPPTable> Uri generateUri(Class<T> clazz) {
		// Builds a content-scheme URI with the fixed authority and the table name as its path; for
		// example, Conversation gets the path conversations. Classes without @DatabaseTable give
		// null.
		DatabaseTable tAnnotation = clazz.getAnnotation(DatabaseTable.class);
		if (tAnnotation != null) {
			return new Uri.Builder().scheme("content").authority("com.syvario.uc").path(tAnnotation.tableName()).build();
		} else {
			return null;
		}
	}

	public ConnectionSource getConnectionSource() {
		// Throws the unchecked Android SQLException, unlike getDao, which throws the checked
		// java.sql one.
		if (ormHelper == null) throw new android.database.SQLException("Database is not open.");
		return ormHelper.getConnectionSource();
	}

	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		if (ormHelper == null) throw new SQLException("Database is not open.");
		return ormHelper.getDao(clazz);
	}

	private ContentResolver getResolver() {
		return context.getContentResolver();
	}

	public SQLiteDatabase getWritableDatabase() {
		if (ormHelper == null) throw new android.database.SQLException("Database is not open.");
		return ormHelper.getWritableDatabase();
	}

	public synchronized boolean isOpen() {
		return (ormHelper != null);
	}

	public void notifyListeners(Uri uri) {
		getResolver().notifyChange(uri, null);
	}

	public synchronized void open() {
		// If the database is already open there is nothing to do, and no OPENED event is
		// published.
		if (ormHelper != null) return;
		// Clears ORMLite's shared object and DAO caches so nothing from a previous open or a
		// deleted file is reused.
		BaseDaoImpl.clearAllInternalObjectCaches();
		DaoManager.clearCache();
		final DatabaseHelper self = this;
		// ormHelper is assigned before the first getWritableDatabase call, which can run onCreate
		// or onUpgrade; dropTables depends on it through getDao.
		this.ormHelper = new OrmDatabaseHelper(context, databasePath, null, DATABASE_VERSION, new DatabaseErrorHandler() {
			@Override
			public void onCorruption(SQLiteDatabase db) {
				self.corrupted(db);
			}
		});
		SQLiteDatabase database;
		try {
			database = this.ormHelper.getWritableDatabase();
		} catch (android.database.SQLException e) {
			log.debug(TAG, "Can't open encypted database, deleting", e);
			// Retries once on a fresh file; a second failure propagates out of open.
			deleteDatabaseFile(databasePath);
			database = this.ormHelper.getWritableDatabase();
		}
		subject.onNext(DatabaseState.OPENED);
		Cursor cursor = database.rawQuery("PRAGMA journal_mode=WAL;", null);
		if (cursor.moveToNext()) {
			String journalMode = cursor.getString(cursor.getColumnIndex("journal_mode"));
			if (!journalMode.equalsIgnoreCase("WAL")) {
				log.error(TAG, "WAL mode not enabled, using " + journalMode);
			}
			cursor.close();
		} else {
			log.error(TAG, "WAL mode not supported");
		}
		// These settings apply per connection, so they are set again on every open.
		database.execSQL("PRAGMA synchronous=OFF;");
		database.execSQL("PRAGMA foreign_keys=ON;");
		// Adds a schema named memory that lives only as long as this connection.
		database.execSQL("ATTACH DATABASE ':memory:' AS memory;");
		log.debug(TAG, "Opened database.");
	}

	/**
	 * Never returns null: any failure, including a closed database, yields an empty cursor.
	 * Callers close the returned cursor.
	 */
	public Cursor rawQuery(String sql, String... selectionArgs) {
		Cursor rawCursor = null;

		try {
			rawCursor = getWritableDatabase().rawQuery(sql, selectionArgs);
		} catch (Exception e) {
			log.debug(TAG, "Error with rawQuery defaulting to no results: " + e.getMessage());
			rawCursor = new MatrixCursor(new String[0]);	// Query must return a cursor else be caught in the calling method
		}

		return rawCursor;
	}

	@SuppressWarnings("unchecked")
	public <T extends XMPPTable> int remove(T xmppTable) throws SQLException {
		Dao<T, Integer> dao = getDao((Class<T>) xmppTable.getClass());
		int count = dao.delete(xmppTable);
		if (count == 1) {
			Uri uri = xmppTable.generateRowUri();
			notifyListeners(uri);
		}
		return count;
	}

	public void removeSafe(XMPPTable xmppTable) {
		try {
			remove(xmppTable);
		} catch (Exception e) {
			log.debug(TAG, "Unable to remove: " + e.getMessage());
		}
	}

	/**
	 * Once any row is deleted, every element of the list is notified, not only those actually
	 * removed.
	 */
	public <T extends XMPPTable> void removeSafe(Class<T> clazz, Collection<T> list) {
		try {
			Dao<T, Integer> dao = getDao(clazz);
			int deletedCount = dao.delete(list);
			if (deletedCount > 0) {
				for (T table : list) {
					notifyListeners(table.generateRowUri());
				}
			}
		} catch (Exception e) {
			log.debug(TAG, "Unable to remove: " + e.getMessage());
		}
	}

	/**
	 * Takes effect on the next getDao call, because the cache setting is reapplied at each lookup.
	 */
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}

	@SuppressWarnings("unchecked")
	public <T extends XMPPTable> int update(T xmppTable) throws SQLException {
		Dao<T, Integer> dao = getDao((Class<T>) xmppTable.getClass());
		int result = dao.update(xmppTable);
		// Notifies only when one row was updated; a result of zero, such as for an id not in the
		// table, returns quietly.
		if (result == 1) {
			Uri uri = xmppTable.generateRowUri();
			notifyListeners(uri);
		}
		return result;
	}

	public void updateSafe(XMPPTable xmppTable) {
		try {
			update(xmppTable);
		} catch (Exception e) {
			log.debug(TAG, "Unable to update: " + e.getMessage());
		}
	}
}
