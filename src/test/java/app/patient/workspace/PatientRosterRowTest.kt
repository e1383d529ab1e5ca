/*
 * Builds the roster dependencies from a session graph and maps one patient search item to a row
 * view model twice. The first time nothing is selected. The second time the care-team action has
 * been selected for that patient's id in the shared selection manager. Each mapping reads a fresh
 * selection snapshot through selections().blockingFirst(), so the second one sees the select call.
 */
package app.patient.workspace

import app.chat.info.DirectoryItemViewModel
import app.connection.SignedInSession
import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind
import com.syvario.uc.service.search.RosterSearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The patient's roster row (the workspace header's and the care team list's) offers opening its
 * actions, and, once its care team action is selected, the care team chat.
 */
@RunWith(RobolectricTestRunner::class)
class PatientRosterRowTest {

    @Test
    fun aPatientRowOffersTheCareTeamChatOnceItsCareTeamActionIsSelected() {
        val session = SignedInSession.graph(t0(u("example.com")))
        val roster = PatientWorkspaceSources(session).rosterDependencies.get()
        // select below keys on this exact id string, so the row and the selection are matched by
        // it.
        val patient = RosterSearchItem().apply {
            id = "site1::Patient::1234"
            fullName = "Pat Doe"
            type = RosterSearchItem.RosterItemType.PATIENT
        }
        val selection = roster.directoryActionSelectionManager

        // With nothing selected, the row offers only the open action. The cast fails the test if
        // the mapper returns a different model type.
        val closed = roster.mapToPatientInformation.buildActions(patient, selection.selections().blockingFirst(), null, true) as DirectoryItemViewModel
        assertEquals(DirectoryActionKind.ACTION_OPEN, closed.actions.single().name)

        // Records the care-team action against patient.id; the next snapshot must include it.
        selection.select(patient.id, DirectoryActionKind.ACTION_CARE_TEAM)
        val open = roster.mapToPatientInformation.buildActions(patient, selection.selections().blockingFirst(), null, true) as DirectoryItemViewModel
        assertEquals(DirectoryActionKind.ACTION_CARE_TEAM, open.actions.single().name)
        // The title is compared with literal English text, so this relies on the default
        // resources.
        assertEquals("Care team", open.actions.single().title)
    }
}
