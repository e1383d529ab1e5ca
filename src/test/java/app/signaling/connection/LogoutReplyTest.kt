package app.signaling.connection

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the gateway's reply to LOGOUT becomes the logout result. */
class LogoutReplyTest {
    private val logoutSuccess = 0x01000005
    private val logoutFailure = 0x02000005

    @Test
    fun onlyLogoutRepliesAreConsidered() {
        assertTrue(SpecialCodeFilter.test(logoutSuccess))
        assertTrue(SpecialCodeFilter.test(logoutFailure))
        assertFalse(SpecialCodeFilter.test(0x01000004))
        assertFalse(SpecialCodeFilter.test(0))
    }

    @Test
    fun successReplyIsACleanLogoutAndFailureOrNoReplyIsNot() {
        assertEquals(LogoutResult.Success, ErrorStateMapper.apply(logoutSuccess))
        assertEquals(LogoutResult.Error, ErrorStateMapper.apply(logoutFailure))
        assertEquals(LogoutResult.Error, ErrorToRetryMapper.apply(RuntimeException("timeout")))
    }
}
