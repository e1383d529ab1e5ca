package com.syvario.uc.smack.debugger

import app.log.FileLogger
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u
import java.io.StringReader
import java.io.StringWriter

/** The XMPP traffic that the Smack debugger writes to the app's log has its patient queries redacted. */
@RunWith(RobolectricTestRunner::class)
class LogDebuggerTest {
    @Test
    fun aSentPatientQueryIsLoggedRedacted() {
        val log = CoreApplication.instance.appComponent.loggerProvider.get() as FileLogger
        log.isVerbose = true
        // Smack makes its debugger over the connection's writer and reader.
        val debugger = LogDebugger(t0(u("example.org")), StringWriter(), StringReader(""))

        debugger.writer.write("<iq type=\"get\"><query xmlns=\"extension:iq:patient-details\"><mrn>4711</mrn></query></iq>")

        val written = log.currentFile!!.readText()
        assertTrue(written.contains("<iq type=\"get\"><query xmlns=\"extension:iq:patient-details\">***</query></iq>"))
        assertFalse(written.contains("4711"))
    }
}
