/*
 * Builds a DialerHandler over real preferences and factories for a chosen dialer option, dials a
 * number, and reads the intent the activity started. The native option must place an ACTION_CALL
 * with a tel: URI. The JABBER option must open a ciscotel: URI.
 */
package app.dialer

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.connection.Screens
import app.log.Slf4jLogger
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import app.ui.phonedialer.DialerOption
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/** Dialing a number goes through the dialer the user chose. */
@RunWith(RobolectricTestRunner::class)
class DialerHandlerTest {
    @get:Rule
    val screens = Screens()

    /**
     * The activity is opened when the test class is constructed, and it is the context that the
     * factories use.
     */
    private val activity: Activity = screens.open(Activity::class.java).setup().get()
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun handlerFor(option: DialerOption): DialerHandler {
        val helper = PreferenceHelper(
            PreferenceRepository(context.getSharedPreferences("dialer-handler-test", Context.MODE_PRIVATE)),
            RestrictionsReader(context))
        // Stores the choice in the same helper that the factories receive, so it decides which
        // dialer dial goes through.
        helper.selectDialer(option)
        // Every provider hands out the activity, so started intents are recorded on its shadow,
        // where the tests read them.
        val contextProvider = Provider<Context> { activity }
        val logProvider = Provider<app.log.Logger2> { Slf4jLogger() }
        val factories = DialerFactories(
            ContextAndModelHolder(contextProvider, logProvider),
            ContextAndModelBinder(contextProvider, logProvider),
            helper)
        return DialerHandler(factories, Slf4jLogger())
    }

    @Test
    fun nativeDialerPlacesATelCall() {
        handlerFor(DialerOption.NATIVE).dial("5551234")

        // Takes the oldest recorded intent, and gives null if dial started nothing.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, started.action)
        assertEquals("tel:5551234", started.dataString)
    }

    @Test
    fun jabberDialerOpensCiscoTel() {
        handlerFor(DialerOption.JABBER).dial("5551234")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("ciscotel:5551234", started.dataString)
    }
}
