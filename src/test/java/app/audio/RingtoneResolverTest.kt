/*
 * Builds a RingtoneResolver over a settings store and a ResourceUriBuilder, and checks which sound
 * URI getCapAlertUri gives for a priority and a sound name. A name matching a raw resource wins,
 * so "pager1.wav" gives R.raw.pager1. An unknown name falls back to the urgent tone at HIGH, and a
 * null name at LOW gives the builder's beep URI.
 */
package app.audio

import app.alerts.Alert
import app.alerts.DatabaseHelper
import app.audio.player.ResourceUriBuilder
import app.content.rx.ContentChangeNotifier
import app.log.Slf4jLogger
import app.settings.SettingsStore
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A CAP alert plays the sound it names, else the urgent tone when HIGH and the beep otherwise. */
@RunWith(RobolectricTestRunner::class)
class RingtoneResolverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    /**
     * The expected URIs come from the same builder the resolver uses, so both sides are built
     * alike.
     */
    private val uris = ResourceUriBuilder(context.packageName, context.resources)
    private val resolver = RingtoneResolver(
            SettingsStore(DatabaseHelper(log, context, null), ContentChangeNotifier(context.contentResolver), log), uris)

    @Test
    fun namedSoundWinsOverThePriorityDefault() {
        // The name carries a ".wav" extension while the resource is R.raw.pager1.
        assertEquals(uris.getResourceUri(R.raw.pager1), resolver.getCapAlertUri(Alert.Priority.HIGH, "pager1.wav"))
    }

    @Test
    fun unknownOrMissingSoundFallsBackByPriority() {
        assertEquals(uris.getResourceUri(R.raw.urgent), resolver.getCapAlertUri(Alert.Priority.HIGH, "no-such-tone"))
        assertEquals(uris.beepUri, resolver.getCapAlertUri(Alert.Priority.LOW, null))
    }
}
