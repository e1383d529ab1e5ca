/*
 * Table of parseRequest cases. A custom-scheme link names its action as the host, while an https
 * link names it in the path and is accepted only on app.example. Any parameter outside the
 * action's allowed set makes the request INVALID, yet the callback URLs are still filled. A chat
 * link needs a query, while a logout link needs none.
 */
package app.thirdparty

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules by which a third-party app's link becomes a request. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyUrlParserTest {
    private val parser = ThirdPartyUrlParser()

    @Test
    fun chatLinkWithAllowedParametersBecomesARequest() {
        // Repeated user parameters are collected in order. ulc-success is accepted, but
        // successCallbackURL is taken from x-success.
        val request = parser.parseRequest(
            "syvario-vina://chat?user=a@x&user=b@x&urgent=true&ulc-success=u1&x-success=x1")
        assertEquals(ThirdPartyAction.CHAT, request.action)
        assertEquals(listOf("a@x", "b@x"), request.userJids)
        assertTrue(request.isUrgent)
        assertEquals("x1", request.successCallbackURL)
    }

    @Test
    fun httpsLinkNamesTheActionInItsPathOnTheKnownHostOnly() {
        assertEquals(ThirdPartyAction.CALL, parser.parseRequest("https://app.example/call?number=123").action)
        assertEquals(ThirdPartyAction.INVALID, parser.parseRequest("https://other.example/call?number=123").action)
    }

    @Test
    fun unknownParameterMakesItInvalidButKeepsTheCallbacks() {
        // The unknown parameter evil=1 invalidates the chat link, and the invalid request carries
        // no user list even though user=a@x was given.
        val request = parser.parseRequest("syvario-vina://chat?user=a@x&evil=1&x-error=e1")
        assertEquals(ThirdPartyAction.INVALID, request.action)
        assertEquals("e1", request.errorCallbackURL)
        assertNull(request.userJids)
    }

    @Test
    fun actionsWithoutParametersNeedNoQuery() {
        assertEquals(ThirdPartyAction.LOGOUT, parser.parseRequest("syvario-vina://logout").action)
        // A chat link with no query at all is INVALID.
        assertEquals(ThirdPartyAction.INVALID, parser.parseRequest("syvario-vina://chat").action)
    }
}
