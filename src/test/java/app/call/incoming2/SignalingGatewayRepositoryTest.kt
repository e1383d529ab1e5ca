/*
 * Stores signalling gateways in a database opened before and closed after each test, so every test
 * works on an open database. Each sync wraps a GatewaySyncEmitter in Single.create and emits the
 * stored gateways that the new list dropped. observeGateways then reads what is stored for one
 * transport.
 */
package app.call.incoming2

import android.net.Uri
import app.alerts.DatabaseHelper
import app.alerts.Transaction
import app.content.rx.ContentChangeNotifier
import app.discovery.signaling.Protocol
import app.log.Slf4jLogger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored signalling gateways: replaced as a whole when the list changes, read back per transport. */
@RunWith(RobolectricTestRunner::class)
class SignalingGatewayRepositoryTest {
    private val log = Slf4jLogger()
    private val context = RuntimeEnvironment.getApplication()
    private val helper = DatabaseHelper(log, context, "gateways-test.db", null)
    private val repository = SignalingGatewayRepository(helper, log, ContentChangeNotifier(context.contentResolver), Transaction(helper))

    @Before
    fun open() = helper.open()

    @After
    fun close() = helper.close()

    /**
     * Uri.EMPTY is the single trigger. Only the first emission is read, and its hosts are sorted
     * so that storage order does not affect the comparisons.
     */
    private fun hosts(protocol: Protocol): List<String> =
        repository.observeGateways(Flowable.just(Uri.EMPTY), protocol).blockingFirst().map { it.host }.sorted()

    @Test
    fun aNewListReplacesTheStoredOneAndReportsTheGatewaysItDropped() {
        // The first sync stores three gateways, two over UDP and one over TCP.
        Single.create(GatewaySyncEmitter(repository, listOf(
            GatewayRecord("gw1.example.com", 5060, Protocol.UDP),
            GatewayRecord("gw2.example.com", 5060, Protocol.UDP),
            GatewayRecord("tcp.example.com", 5061, Protocol.TCP)))).blockingGet()

        // The second list keeps gw2 and adds gw3. The Single's value is the gateways it dropped.
        val dropped = Single.create(GatewaySyncEmitter(repository, listOf(
            GatewayRecord("gw2.example.com", 5060, Protocol.UDP),
            GatewayRecord("gw3.example.com", 5060, Protocol.UDP)))).blockingGet()

        // Both gw1 and the TCP gateway are dropped because neither is in the new list, even though
        // that list names no TCP gateway. The list replaces the whole store, not one transport at
        // a time.
        assertEquals(listOf("gw1.example.com", "tcp.example.com"), dropped.map { it.host }.sorted())
        assertEquals(listOf("gw2.example.com", "gw3.example.com"), hosts(Protocol.UDP))
        assertEquals(emptyList<String>(), hosts(Protocol.TCP))
    }

    @Test
    fun theSameGatewaysInAnotherOrderAreNotWrittenAgain() {
        val list = listOf(GatewayRecord("a.example.com", 1, Protocol.UDP), GatewayRecord("b.example.com", 2, Protocol.UDP))
        Single.create(GatewaySyncEmitter(repository, list)).blockingGet()
        // Nothing is rewritten, so the sync reports no gateway dropped.
        Single.create(GatewaySyncEmitter(repository, list.reversed())).test().assertValue(emptyList())
        // Two separately built records with the same host, port and protocol count once in the
        // sorted set.
        assertEquals(1, repository.toSortedSet(listOf(list[0], GatewayRecord("a.example.com", 1, Protocol.UDP))).size)
    }
}
