/*
 * Checks that the SettingsManager made by SettingsServiceFactory reads the SettingsStore at each
 * call, not a copy taken when it was built. The store sits on a real DatabaseHelper with its own
 * database file, opened before and closed after each test. The flags are read once at their
 * defaults, the store is written, and the same flags object is read again.
 */
package app.settings

import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.log.Slf4jLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat screen's feature flags (SettingsServiceFactory's SettingsManager) follow the server's settings. */
@RunWith(RobolectricTestRunner::class)
class ChatFeatureFlagsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    private val helper = DatabaseHelper(log, context, "chat-flags-test.db", null)
    private val settings = SettingsStore(helper, ContentChangeNotifier(context.contentResolver), log)

    @Before
    fun open() = helper.open()

    @After
    fun close() = helper.close()

    @Test
    fun flagsReadTheStoredServerSettings() {
        // The factory gets a lambda that returns the store, and its result is cast to
        // SettingsManager to reach the flag getters.
        val flags = SettingsServiceFactory { settings }.get() as SettingsManager
        assertFalse(flags.isPositionTrackingStrict)
        // With nothing stored, the caller's fallback of 30 comes back.
        assertEquals(30L, flags.getLong("readReceiptDelay", 30L))

        settings.putBoolean("positionTrackingStrict", true)
        settings.putLong("readReceiptDelay", 5L)

        // The same flags instance now shows the values written after it was created.
        assertTrue(flags.isPositionTrackingStrict)
        assertEquals(5L, flags.getLong("readReceiptDelay", 30L))
    }
}
