/*
 * Checks the call and voicemail text that CallMessageFormatter builds from the application's
 * string resources. The final boolean chooses the urgent wording.
 */
package app.chat.data

import app.chat.info.ResourceProvider2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Call and voicemail rows in a chat: the urgent wording only where urgent calls are supported. */
@RunWith(RobolectricTestRunner::class)
class CallMessageFormatterTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    /**
     * The wrapped provider and the raw resources both come from the same Robolectric application,
     * so the expected texts follow its default resources.
     */
    private val formatter = CallMessageFormatter(ResourceProvider2(resources), resources)

    @Test
    fun callBodyIsUrgentOnlyWhenSupported() {
        assertEquals("Urgent call: Ana", formatter.buildCallBody("Ana", true))
        assertEquals("Call: Ana", formatter.buildCallBody("Ana", false))
    }

    @Test
    fun voicemailBodyNamesBothSides() {
        assertEquals("Urgent voicemail from Ana to Ben", formatter.buildVoicemailBody("Ana", "Ben", true))
        assertEquals("Voicemail from Ana to Ben", formatter.buildVoicemailBody("Ana", "Ben", false))
    }
}
