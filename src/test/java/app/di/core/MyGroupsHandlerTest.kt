/*
 * Checks MyGroupsHandler's JID trimming and its namespace, plus the result of a request it cannot
 * send. The handler is built once from t0 and u over "example.com".
 */
package app.di.core

import app.groups.model.MembershipResult
import app.log.Slf4jLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import xmpp.reconnect.t0
import y1.c.a.u

/** My groups requests: group JIDs are sent bare, and a request that cannot be sent ends as Empty. */
class MyGroupsHandlerTest {
    /**
     * Shared by every test.
     */
    private val handler = MyGroupsHandler(t0(u("example.com")), Slf4jLogger())

    @Test
    fun groupJidsLoseResourceAndSuffix() {
        with(handler) {
            // Both a slash resource and a double-colon suffix are cut, giving the same bare JID.
            assertEquals("team@groups.example.com", "team@groups.example.com/desk".stripResource())
            assertEquals("team@groups.example.com", "team@groups.example.com::42".stripResource())
            // A string that starts with a slash comes back unchanged.
            assertEquals("/lead", "/lead".stripResource())
        }
        assertEquals("extension.example.com", handler.extensionNamespace)
    }

    @Test
    fun aGroupJidWithASuffixInItsResourceIsSentBare() {
        with(handler) {
            assertEquals("team@groups.example.com", "team@groups.example.com/desk::42".stripResource())
        }
    }

    @Test
    fun requestOnAClosedConnectionEndsAsEmpty() {
        // blockingGet waits for the single result, which must be the Empty instance itself rather
        // than an error.
        assertSame(MembershipResult.Empty, handler.queryGroups(listOf("team@groups.example.com/desk")).blockingGet())
    }
}
