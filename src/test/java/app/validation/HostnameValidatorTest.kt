/*
 * Tests of HostnameValidator.isValidHostname on typed server names: host names, single labels and
 * dotted IPv4 addresses pass.
 */
package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Server names typed at login: host names and dotted addresses pass, malformed names do not. */
class HostnameValidatorTest {
    private val validator = HostnameValidator(Patterns(), HostnamePatterns())

    @Test
    fun hostNamesAndAddressesAreAccepted() {
        assertTrue(validator.isValidHostname("uc.example.org"))
        assertTrue(validator.isValidHostname("my-server01"))
        assertTrue(validator.isValidHostname("10.1.2.3"))
    }

    @Test
    fun malformedNamesAreRejected() {
        // Rejected here: a label that starts with a hyphen, an underscore, and the empty label
        // between two dots.
        assertFalse(validator.isValidHostname("-bad.example.org"))
        assertFalse(validator.isValidHostname("under_score.org"))
        assertFalse(validator.isValidHostname("a..b"))
        // A 64-character label is one over the DNS limit of 63 per label.
        assertFalse(validator.isValidHostname("a".repeat(64) + ".org"))
    }
}
