/*
 * Checks that isMulticastAddress accepts addresses in the IPv4 multicast block and rejects
 * unicast, null and unparsable input.
 */
package app.util

import android.content.Context
import android.net.wifi.WifiManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Telling a multicast (broadcast call) media address from a unicast one in a remote SDP. */
@RunWith(RobolectricTestRunner::class)
class NetworkAddressResolverTest {
    /**
     * The resolver takes the Robolectric application's WifiManager, so this test needs the
     * Robolectric runner.
     */
    private val resolver = NetworkAddressResolver(
            RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager)

    @Test
    fun multicastGroupAddressesAreMulticast() {
        assertTrue(resolver.isMulticastAddress("239.1.2.3"))
        assertTrue(resolver.isMulticastAddress("224.0.0.251"))
    }

    @Test
    fun unicastMissingAndUnparsableAddressesAreNot() {
        assertFalse(resolver.isMulticastAddress("10.0.0.7"))
        // A missing or unparsable address must return false rather than throw.
        assertFalse(resolver.isMulticastAddress(null))
        assertFalse(resolver.isMulticastAddress("not an address"))
    }
}
