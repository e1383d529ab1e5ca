/*
 * Checks the English strings that two formatters produce from a ReadReceiptState, using the
 * Robolectric application's resources. StatusTextResolver gives each state its own text, and
 * SentStatusFormatter gives one text for all states.
 */
package app.receipt

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The status line under a sent message, from the cumulative receipt state. */
@RunWith(RobolectricTestRunner::class)
class StatusTextResolverTest {

    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun eachStateHasItsText() {
        val resolver = StatusTextResolver(resources)
        // SENDING is the one state expected to give an empty string, not words.
        assertEquals("", resolver.format(ReadReceiptState.SENDING))
        assertEquals("Failed", resolver.format(ReadReceiptState.FAILED))
        assertEquals("Resent", resolver.format(ReadReceiptState.RESENT))
        assertEquals("Delivered to some", resolver.format(ReadReceiptState.DELIVERED_TO_SOME))
        assertEquals("Delivered", resolver.format(ReadReceiptState.DELIVERED_TO_ALL))
        assertEquals("Read by some", resolver.format(ReadReceiptState.READ_BY_SOME))
        assertEquals("Read", resolver.format(ReadReceiptState.READ_BY_ALL))
        assertEquals("Acknowledged", resolver.format(ReadReceiptState.ACKNOWLEDGED_BY_ALL))
        assertEquals("Deleted by some", resolver.format(ReadReceiptState.DELETED_BY_SOME))
    }

    @Test
    fun sentFormatterIgnoresTheState() {
        val formatter = SentStatusFormatter(resources)
        // values() covers every state, including any added later, so a state given a different
        // text fails here.
        for (state in ReadReceiptState.values()) {
            assertEquals("Sent", formatter.format(state))
        }
    }
}
