package app.factory.model

import app.alerts.UserLocation
import app.connection.PushConnection
import app.connection.waitFor
import com.j256.ormlite.dao.Dao
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's location that the server pushes (`syvario:iq:location:1.0`): the login attaches the session's
 * listeners to the connection, and this device's access point, home facility and selected unit are stored.
 */
@RunWith(RobolectricTestRunner::class)
class UserLocationPushTest {

    @Test
    fun aLocationPushIsStoredForThisDevice() {
        val connection = PushConnection()
        connection.startSession()
        val graph = CoreApplication.instance.appComponent

        // The user is signed in on a second device as well; the server lists both, this device first.
        val device = graph.deviceInformationProvider.get().getDeviceId()
        connection.receive("<iq type='set' id='loc1' from='example.org'><location xmlns='syvario:iq:location:1.0'>" +
            "<device id='$device'><apmac>aa:bb:cc</apmac><apname>Ward 5 AP</apname><apfacility>North</apfacility></device>" +
            "<device id='tablet-2'><apmac>dd:ee:ff</apmac><apname>Ward 9 AP</apname><apfacility>South</apfacility></device>" +
            "<home><facility uid='f1'>North Hospital</facility></home>" +
            "<selected><department uid='d7'>Cardiology</department><facility uid='f1'>North Hospital</facility></selected>" +
            "</location></iq>")

        val dao = graph.databaseHelperProvider.get().getDao<Dao<UserLocation, Int>, UserLocation>(UserLocation::class.java)
        waitFor("the location stored") { dao.queryForAll().isNotEmpty() }
        val stored = dao.queryForAll().single()
        assertEquals(listOf(device, "aa:bb:cc", "Ward 5 AP", "North", "f1", "North Hospital", "d7", "Cardiology", "f1"),
            listOf(stored.deviceId, stored.apMAC, stored.apName, stored.apFacility, stored.homeFacilityId, stored.homeFacilityName,
                stored.sDepartmentId, stored.sDepartmentName, stored.sFacilityId))
    }
}
