package b.a.a.k.unitselect

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import app.engage.facility.Facility
import app.engage.facility.Unit
import app.engage.facility.UnitsQuery
import com.syvario.uc.R
import com.syvario.uc.settings.unit.ChangeUnitActivity
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The change-unit screen lists the units the server offers, and a tapped unit is sent to the server as the user's. */
@RunWith(RobolectricTestRunner::class)
class ChangeUnitTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun aTappedUnitIsSentAsTheUsersUnit() {
        // The server offers one facility with two units, the first the user's, and accepts a change.
        val server = FakeServer { packet ->
            when {
                packet !is UnitsQuery -> null
                packet.type == IQ.Type.SET -> object : IQ() { override fun getChildElementXML() = "" }.apply { type = IQ.Type.RESULT }
                // as over a network, the units come after the screen has subscribed to its selections (this fake
                // answers on the asking thread, which could otherwise beat that subscription)
                else -> UnitsQuery("example.com").also { Thread.sleep(200) }.apply {
                    type = IQ.Type.RESULT
                    facilities = listOf(Facility("South", listOf(Unit("ER").apply { selected = true }, Unit("OR"))).apply { selected = true })
                }
            }
        }
        val changes = { server.requests.filterIsInstance<UnitsQuery>().filter { it.type == IQ.Type.SET } }
        SignedInSession.signIn()
        session.connect(server)
        val activity = session.open(ChangeUnitActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.units_list)
        // The units are asked for off the main thread and shown on it.
        waitFor("the unit rows") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.units_item_text) }.single { it.text == "OR" }
        row.performClick()
        waitFor("the unit change sent") { changes().isNotEmpty() }

        val change = changes().single()
        assertEquals("South", change.facility)
        assertEquals("OR", change.unit)
    }

    @Test
    fun aUnitChangeThatCannotBeSentFails() {
        // The connection drops: the request fails before any answer.
        val dropped = object : FakeServer({ null }) {
            override fun p(packet: Packet, replyFilter: PacketFilter, replyListener: PacketListener, exceptionCallback: xmpp.reconnect.x?, timeoutMillis: Long) =
                exceptionCallback!!.processException(XMPPException("connection lost"))
        }
        val app = session.app
        val presenter = UnitSelectPresenter(app.loggerProvider.get(), ChangeUnitDependencies(app.loggerProvider.get(), dropped,
            app.contactRepositoryProvider.get(), app.localContactServiceProvider.get()), app.connectionStateSourceProvider.get(), app.analyticsProvider.get())

        UnitChangeFunction(UnitChangeRequestMapper(presenter)).apply(Facility("South", listOf()), Unit("OR"))
            .test().awaitDone(2, TimeUnit.SECONDS).assertError(XMPPException::class.java)
    }
}
