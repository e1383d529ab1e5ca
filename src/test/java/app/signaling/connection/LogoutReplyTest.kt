/*
 * Unit tests of the logout reply pieces. SpecialCodeFilter picks logout replies out of gateway
 * codes. ErrorStateMapper turns a reply code into a LogoutResult, and ErrorToRetryMapper turns an
 * error into one. AckPipelineMapper turns each missed-ack error into a delayed resend value.
 */
package app.signaling.connection

import app.log.Slf4jLogger
import app.signaling.connection.internal.AckPipelineMapper
import app.signaling.connection.internal.SignalSender2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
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
        // The filter accepts both logout codes and rejects 0x01000004 and 0.
        assertTrue(SpecialCodeFilter.test(logoutSuccess))
        assertTrue(SpecialCodeFilter.test(logoutFailure))
        assertFalse(SpecialCodeFilter.test(0x01000004))
        assertFalse(SpecialCodeFilter.test(0))
    }

    @Test
    fun successReplyIsACleanLogoutAndFailureOrNoReplyIsNot() {
        assertEquals(LogoutResult.Success, ErrorStateMapper.apply(logoutSuccess))
        assertEquals(LogoutResult.Error, ErrorStateMapper.apply(logoutFailure))
        // An error with no reply, here a timeout, also counts as a failed logout.
        assertEquals(LogoutResult.Error, ErrorToRetryMapper.apply(RuntimeException("timeout")))
    }

    @Test
    fun aSignalWithoutAckIsSentAgainOnlyAfterAMissedAckAndItsWait() {
        val missedAcks = PublishProcessor.create<Throwable>()
        // The mapper is fed a stream of missed-ack errors, and its output is observed through a
        // test subscriber.
        val retries = (AckPipelineMapper(SignalSender2(Slf4jLogger(), null)).apply(missedAcks) as Flowable<Any>).test()
        retries.assertEmpty()
        missedAcks.onNext(RuntimeException("no ack"))
        // assertEmpty right after the error shows that the resend waits; awaitCount(1) then
        // blocks, with RxJava's default timeout, until the single value 800 arrives.
        retries.assertEmpty().awaitCount(1).assertValues(800)
    }
}
