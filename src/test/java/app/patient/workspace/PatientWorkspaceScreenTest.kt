package app.patient.workspace

import android.content.Intent
import app.connection.SignedInApp
import app.connection.waitFor
import app.directory.roster.model.PatientSearchItem
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The patient workspace, opened as the directory's "patient information" action opens it, builds
 * its graph and its presenter, which shows the patient's tabs: the care team tab always, selected.
 */
@RunWith(RobolectricTestRunner::class)
class PatientWorkspaceScreenTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun theWorkspaceShowsThePatientsCareTeamTab() {
        session.connect()
        val patient = PatientSearchItem(id = "p1", fullName = "Pat Doe", medicalRecordNumber = "1234", jid = "site1")
        val intent = Intent().setClassName(CoreApplication.instance, PatientWorkspaceActivity::class.java.name)
            .putExtra("args", PatientDetailsArguments(patient))

        val activity = session.open(PatientWorkspaceActivity::class.java, intent).setup().get()
        assertTrue(activity.presenter is PatientWorkspacePresenter)

        val tabs = activity.tabsAdapter!!
        waitFor("the tabs shown") { tabs.pages.isNotEmpty() }
        assertTrue(tabs.pages.any { it.type == PatientTabType.CARE_TEAM })
        val viewPager = activity.findViewById<com.syvario.uc.ui.view.ViewPager>(com.syvario.uc.R.id.patient_workspace_view_pager)
        assertEquals(PatientTabType.CARE_TEAM, tabs.pages[viewPager.currentItem].type)
    }
}
