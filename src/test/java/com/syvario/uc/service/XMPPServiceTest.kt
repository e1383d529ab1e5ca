package com.syvario.uc.service

import android.content.ComponentName
import android.content.Intent
import android.os.Message
import androidx.core.app.NotificationCompat
import app.call.StartForegroundNotificationEvent
import app.connection.ConnectionState2
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.core.app.CoreBootReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The messaging service: the app's start and a boot broadcast bind it once each and the app keeps its messenger,
 * through which a sign-out ends the session; a foreground request from the graph puts it in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class XMPPServiceTest {

    private val app = CoreApplication.instance
    private val graph = app.appComponent

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun bootBindsTheServiceOnceAndItsMessengerSignsOut() {
        // The app's start has bound the service; a boot that comes before that binding connects binds it once more.
        assertEquals(listOf(app.serviceConnection), shadowOf(app).boundServiceConnections)
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, XMPPService::class.java), service.onBind(Intent()))
        CoreApplication.isStarted = false

        CoreBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        CoreBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()

        assertTrue(CoreApplication.isStarted)
        assertEquals(listOf(app.serviceConnection, app.serviceConnection), shadowOf(app).boundServiceConnections)

        val status = graph.xmppConnectionComponentServiceProvider.get()
        status.setStatus(ConnectionState2.CONNECTED)
        app.serviceMessenger.send(Message.obtain(null, R.id.sign_out))
        waitFor("signed out") { status.status == ConnectionState2.INACTIVE }
    }

    @Test
    fun aForegroundRequestWithAnIdPutsTheServiceInTheForegroundAndOneWithoutIsDropped() {
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val notification = NotificationCompat.Builder(app, "service").setSmallIcon(android.R.drawable.ic_dialog_info).build()

        graph.sessionProvider.get().post(StartForegroundNotificationEvent(7, notification))
        waitFor("in the foreground") { shadowOf(service).lastForegroundNotificationId == 7 }

        graph.sessionProvider.get().post(StartForegroundNotificationEvent(0, notification))
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertEquals(7, shadowOf(service).lastForegroundNotificationId)
    }
}
