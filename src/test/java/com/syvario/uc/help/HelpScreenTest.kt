/*
 * Opens HelpActivity in a signed-in app and clicks its buttons. The about test checks the logged
 * analytics event and the next started activity. The upload test connects an AcceptingServer that
 * records every packet and answers every SET IQ with a result. It then waits for the status text
 * and inspects the recorded in-band bytestream packets.
 */
package com.syvario.uc.help

import android.view.View
import android.widget.TextView
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.R
import java.util.concurrent.CopyOnWriteArrayList
import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smackx.bytestreams.ibb.packet.Data
import org.jivesoftware.smackx.bytestreams.ibb.packet.Open
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/** The help screen's buttons reach its presenter: "about" opens the about screen, "upload" sends the logs. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun aboutButtonOpensTheAboutScreen() {
        session.connect()
        val activity = session.open(HelpActivity::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(activity)

        activity.findViewById<View>(R.id.help_about_button).performClick()

        // last() reads the most recently logged event, so the click must log ViewAbout after
        // anything the screen's start logged.
        assertEquals("ViewAbout", analytics.loggedEvents.last())
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Stands for the server: keeps what is sent and accepts each request (the log request, the stream's open, data and close). */
    private class AcceptingServer : t0(u("example.com")) {
        val sent = CopyOnWriteArrayList<Packet>()
        private val replies = CopyOnWriteArrayList<Reply>()

        /**
         * Reply exposes PacketCollector's processPacket, so sendPacket can hand replies straight
         * to the collectors.
         */
        private inner class Reply(filter: PacketFilter) : PacketCollector(this@AcceptingServer, filter) {
            fun take(packet: Packet) = processPacket(packet)
        }

        /**
         * Every collector created over this connection is kept, so a result can reach whichever
         * request is waiting for it.
         */
        override fun createPacketCollector(filter: PacketFilter): PacketCollector = Reply(filter).also { replies.add(it) }

        override fun sendPacket(packet: Packet) {
            sent.add(packet)
            // Each SET IQ gets a result IQ built from it, which is offered to every collector;
            // Smack's collector filter decides whether it is taken. Packets of other types are
            // only recorded.
            if (packet is IQ && packet.type == IQ.Type.SET) replies.forEach { it.take(IQ.createResultIQ(packet)) }
        }
    }

    @Test
    fun uploadButtonStreamsTheLogsToClientLog() {
        SignedInSession.signIn() // grants the microphone, without which the screen's start signs out and closes the database
        val server = AcceptingServer()
        // Unlike the about test's plain connect, this connect puts the recording server behind the
        // signed-in session.
        session.connect(server)
        val activity = session.open(HelpActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.help_upload_button).performClick()

        val status = activity.findViewById<TextView>(R.id.help_upload_text)
        // The upload runs off the click, so the test polls the status text until it reports
        // completion.
        waitFor("the upload is reported done") { status.text.startsWith("Last upload") }
        // single() fails if the stream was opened zero times or more than once.
        val open = server.sent.filterIsInstance<Open>().single()
        assertEquals("client-log.example.com", open.to)
        // The data packets must carry the session id that the open announced.
        assertEquals(open.sessionID, server.sent.filterIsInstance<Data>().first().dataPacketExtension.sessionID)
    }
}
