/*
 * Checks VoiceCurrentCallList through its public calls only: addCall with a CallState, removeCall,
 * isAddTransferBlocked, callSessionIds, hasCalls and the callsCleared stream.
 */
package app.voice.call3

import app.log.Slf4jLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The call list's rules that the call screens read: add/transfer blocking, sessions, cleared. */
class VoiceCurrentCallListTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private val list = VoiceCurrentCallList(Slf4jLogger())

    @Test
    fun addOrTransferWaitsWhileACallIsPlacedOrRings() {
        list.addCall(VoiceCall("s1", "c1"), CallState.ACTIVE)
        assertFalse(list.isAddTransferBlocked())

        val ringing = VoiceCall("s2", "c2")
        list.addCall(ringing, CallState.INIT)
        assertTrue(list.isAddTransferBlocked())

        list.removeCall(ringing)
        list.addCall(VoiceCall("s3", "c3"), CallState.OUTGOING_CALL)
        assertTrue(list.isAddTransferBlocked())
        // s2 has been removed, so only the remaining calls' session ids are listed.
        assertEquals(setOf("s1", "s3"), list.callSessionIds)
    }

    @Test
    fun callsClearedTellsWhenTheLastCallLeaves() {
        val cleared = list.callsCleared.test()
        val first = VoiceCall("s1", "c1")
        // Same session id but a different call id, so the list keeps both as separate calls.
        val second = VoiceCall("s1", "c2")
        list.addCall(first, CallState.ACTIVE)
        list.addCall(second, CallState.HOLD)

        list.removeCall(first)
        assertTrue(list.hasCalls())
        list.removeCall(second)
        assertFalse(list.hasCalls())
        // The only true comes after the last remaining call leaves.
        cleared.assertValues(false, false, false, true)
    }
}
