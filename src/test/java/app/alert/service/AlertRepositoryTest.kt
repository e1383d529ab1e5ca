/*
 * Opens a test database before each test, stores one HIGH alert with two parameters, and closes
 * the database afterwards. AlertParameterReader is checked for case-insensitive name lookup,
 * boolean reading and absent names. AlertRepository is checked for writing a response status and
 * the notification-dismissed flag. Results are read back through stored(), which clears the DAO's
 * cache so the assertions see table rows.
 */
package app.alert.service

import app.alerts.Alert
import app.alerts.AlertParameter
import app.alerts.DatabaseHelper
import app.log.Slf4jLogger
import com.j256.ormlite.dao.Dao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** A stored alert: its parameters are read by name, and responding to it updates its status. */
@RunWith(RobolectricTestRunner::class)
class AlertRepositoryTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own helper and alert, opened and
     * closed around it.
     */
    private val helper = DatabaseHelper(Slf4jLogger(), RuntimeEnvironment.getApplication(), "alerts-test.db", null)
    private val alert = Alert("Code blue, room 4", Alert.Priority.HIGH, Date(1000), "alert-1")

    @Before
    fun open() {
        helper.open()
        helper.create(alert)
        helper.create(AlertParameter("breakThrough", "syvario", alert))
        // The value is upper case; getBooleanParameter is expected to read it as true.
        helper.create(AlertParameter("alwaysPlay", "TRUE", alert))
    }

    @After
    fun close() = helper.close()

    /** Reads the row again from the table, not from the DAO's object cache. */
    private fun stored(): Alert {
        val dao = helper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
        dao.clearObjectCache()
        return dao.queryForId(alert.id)
    }

    @Test
    fun parametersAreReadByNameIgnoringCase() {
        val reader = AlertParameterReader(helper)
        val alert = stored()

        // The lookup name is upper case while the stored name is not, so the match must ignore
        // case.
        assertEquals("syvario", reader.getParameterValue(alert, "BREAKTHROUGH"))
        assertTrue(reader.getBooleanParameter(alert, "alwaysPlay"))
        // A missing name gives false here and null below, not an exception.
        assertFalse(reader.hasParameter(alert, "alertSound"))
        assertNull(reader.getParameterValue(alert, "alertSound"))
    }

    @Test
    fun respondingUpdatesTheStoredStatus() {
        // The alert is addressed by its id as a string, not by the object.
        AlertRepository(helper, Slf4jLogger()).updateStatus(alert.idAsString, Alert.ResponseStatus.ACCEPTED)

        assertEquals(Alert.ResponseStatus.ACCEPTED, stored().status)
    }

    @Test
    fun dismissingTheNotificationIsStored() {
        // blockingAwait waits for the Completable to finish, so the query below sees the write.
        AlertRepository(helper, Slf4jLogger()).handleNotificationDismissAction(stored(), true).blockingAwait()

        val dao = helper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
        // Exactly one row with the dismissed column true is expected, the only alert stored.
        assertEquals(1L, dao.queryBuilder().where().eq(Alert.NOTIFICATION_DISMISSED, true).countOf())
    }
}
