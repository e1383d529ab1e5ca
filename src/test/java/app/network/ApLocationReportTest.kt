package app.network

import android.content.Context
import android.net.wifi.WifiManager
import app.connection.FakeGateway
import app.connection.SignedInSession
import app.signaling.connection.ConnectionState
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Reporting the Wi-Fi access point (the connection task `ApLocationReporter`): once the signalling gateway's login
 * succeeds, the access point's address (without colons) and network name are sent to the gateway.
 */
@RunWith(RobolectricTestRunner::class)
class ApLocationReportTest {

    @Test
    fun theAccessPointIsReportedOnceTheGatewayLoginSucceeds() {
        SignedInSession.start()
        val app = CoreApplication.instance
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
            shadowOf(it).setSSID("Ward5")
        })
        FakeGateway().use { gateway ->
            val graph = app.appComponent
            // As the connection's task list starts it.
            graph.apLocationReporterProvider.get().start()
            graph.signalingConnectionProvider.get().state = ConnectionState.Authenticated(true)
            val report = gateway.awaitSignal("apmac")
            assertTrue(report, report.contains("\"apmac\":\"aabbccddeeff\"") && report.contains("Ward5"))
        }
    }
}
