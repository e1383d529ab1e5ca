/*
 * Builds ChatInfoResources on the Robolectric application's resources and checks the status and
 * title strings it composes.
 */
package app.chat.info2

import app.alerts.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The participant status and section titles of the conversation info screen. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoResourcesTest {

    /**
     * Built from the app's own resources, so the expected texts are the default strings.
     */
    private val chatInfoResources = ChatInfoResources(RuntimeEnvironment.getApplication().resources)

    @Test
    fun statusNamesTheMembershipAndThePresence() {
        // The membership word comes from the method, the presence word in parentheses from the
        // argument: UNAVAILABLE reads as "Offline" and AWAY as "Unavailable".
        assertEquals("Joined (Available)", chatInfoResources.joinedStatus(Contact.Presence.AVAILABLE))
        assertEquals("Added (Offline)", chatInfoResources.addedStatus(Contact.Presence.UNAVAILABLE))
        assertEquals("Left (Unavailable)", chatInfoResources.leftStatus(Contact.Presence.AWAY))
    }

    @Test
    fun participantsTitleIsPluralForGroupChats() {
        // true picks the plural title, false the singular.
        assertEquals("Participants", chatInfoResources.participantsTitle(true))
        assertEquals("Participant", chatInfoResources.participantsTitle(false))
    }
}
