/*
 * Watches the mode manager's connection-required stream while calls are added to and removed from
 * the shared call list. The manager follows the list only between enable and disable.
 */
package app.connection.mode

import app.log.Slf4jLogger
import app.voice.call3.CallState
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import org.junit.Test

/** A call keeps the connection required until it ends; disabled management requires nothing. */
class CallListModeManagerTest {
    private val callList = VoiceCurrentCallList(Slf4jLogger())
    private val modeManager = CallListModeManager(Slf4jLogger(), callList)

    @Test
    fun callKeepsTheConnectionRequiredUntilItEnds() {
        // The test observer records every value from subscription onward, including the initial
        // one.
        val required = modeManager.observeConnectionRequired().test()
        modeManager.enable()
        val call = VoiceCall("s1", "c1")
        callList.addCall(call, CallState.ACTIVE)
        callList.removeCall(call)

        callList.addCall(VoiceCall("s2", "c2"), CallState.ACTIVE)
        modeManager.disable()
        callList.addCall(VoiceCall("s3", "c3"), CallState.ACTIVE)
        // Trace: false on subscribe; true when s1 is added; false when it is removed; true for s2;
        // false on disable; s3, added while disabled, emits nothing.
        required.assertValues(false, true, false, true, false)
    }
}
