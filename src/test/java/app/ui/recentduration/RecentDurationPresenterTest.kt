package app.ui.recentduration

import app.connection.ConnectionState2
import app.connection.SignedInSession
import app.connectivity.ConnectedStatus
import app.signaling.connection.ConnectionState
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recent-duration screen: a chosen duration is stored, and the screen marks it while the read filter is on. */
@RunWith(RobolectricTestRunner::class)
class RecentDurationPresenterTest {

    @Before
    fun ioOnCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun chosenDurationIsStoredAndMarked() {
        val app = CoreApplication.instance.appComponent
        // The settings live in the app's database, which the login opens.
        app.databaseHelperProvider.get().open()
        val connectionGraph = SignedInSession.graph()
        val presenter = connectionGraph.createPingTask(RecentDurationDefaults()).presenterProvider.get()

        presenter.setRecentDuration(RecentDurationType.MINUTES_30)
        val stored = presenter.getSetDuration.recentDurationType.blockingFirst()
        assertEquals(RecentDurationType.MINUTES_30, stored)

        val online = ConnectedStatus(true, ConnectionState2.CONNECTED, ConnectionState.Closed)
        val model = RecentDurationMapper(presenter).apply(Triple(online, stored, true))
        assertTrue(model.enabled)
        assertTrue(model.thirtyMinSelected)
        assertFalse(model.fiveMinSelected)
        // With the read filter off, the choices are disabled.
        assertFalse(RecentDurationMapper(presenter).apply(Triple(online, stored, false)).enabled)
    }
}
