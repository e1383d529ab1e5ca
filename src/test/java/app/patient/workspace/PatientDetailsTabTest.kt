package app.patient.workspace

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.info.FragmentModule
import app.connection.ConfigModule
import app.connection.SignedInApp
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.directory.roster.model.PatientSearchItem
import app.discovery.ProvisionHolder
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.concurrent.TimeUnit

/**
 * A patient workspace tab's graph builds its loader, which loads the CONVERSATIONS tab from the
 * conversation list: a patient nobody has talked about gets a loaded, empty tab.
 */
@RunWith(RobolectricTestRunner::class)
class PatientDetailsTabTest {

    @get:Rule
    val signedIn = SignedInApp()

    @Test
    fun theConversationsTabOfAPatientWithoutConversationsIsLoadedAndEmpty() {
        val session = signedIn.app.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(t0(u("example.com"))))
        val host = Fragment()
        signedIn.open(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val patient = PatientSearchItem(id = "p1", fullName = "Pat Doe", medicalRecordNumber = "1234", jid = "p1@example.com")

        val loader = session.createDeviceCallback(FragmentModule(host), PatientDetailsArgsHolder(PatientDetailsArguments(patient))).presenter()
        val state = loader.load(Observable.just(true), PatientTabType.CONVERSATIONS)
            .timeout(10, TimeUnit.SECONDS)
            .blockingFirst()

        assertFalse(state.loading)
        assertEquals(emptyList<Any>(), state.items)
    }
}
