package app.patient.workspace

import android.content.Intent
import android.os.Looper
import app.connection.ConfigModule
import app.connection.ConnectionState2
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.directory.roster.model.PatientSearchItem
import app.discovery.ProvisionHolder
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The patient workspace, opened as the directory's "patient information" action opens it, builds
 * its graph and its presenter, which shows the patient's tabs: the care team tab always, selected.
 */
@RunWith(RobolectricTestRunner::class)
class PatientWorkspaceScreenTest {

    private val app = CoreApplication.instance.appComponent
    private val helper = app.databaseHelperProvider.get()

    @Before
    fun open() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        helper.open()
    }

    @After
    fun close() = helper.close()

    @Test
    fun theWorkspaceShowsThePatientsCareTeamTab() {
        val graph = app.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(t0(u("example.com"))))
        app.xmppConnectionComponentServiceProvider.get().apply {
            connectionComponent = graph
            setStatus(ConnectionState2.ACTIVE)
        }
        val patient = PatientSearchItem(id = "p1", fullName = "Pat Doe", medicalRecordNumber = "1234", jid = "site1")
        val intent = Intent().setClassName(CoreApplication.instance, PatientWorkspaceActivity::class.java.name)
            .putExtra("args", PatientDetailsArguments(patient))

        val activity = Robolectric.buildActivity(PatientWorkspaceActivity::class.java, intent).setup().get()
        assertTrue(activity.presenter is PatientWorkspacePresenter)

        val tabs = activity.tabsAdapter!!
        val deadline = System.currentTimeMillis() + 5000
        while (tabs.pages.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(tabs.pages.any { it.type == PatientTabType.CARE_TEAM })
        val viewPager = activity.findViewById<com.syvario.uc.ui.view.ViewPager>(com.syvario.uc.R.id.patient_workspace_view_pager)
        assertEquals(PatientTabType.CARE_TEAM, tabs.pages[viewPager.currentItem].type)
    }
}
