package app.connection

import android.util.Base64
import app.parameter.key.ParameterKey
import app.query.xml.ParameterEntry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syvario.uc.core.app.CoreApplication
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** At login the user's JID goes to the crash reports only encrypted with the device's key. */
@RunWith(RobolectricTestRunner::class)
class EncryptedQuerySenderTest {

    @Test
    fun recordsTheJidEncryptedUnderItsKey() {
        // The device key as the app's graph makes it.
        val crypto = CoreApplication.instance.appComponent.cryptoProvider.get()

        EncryptedQuerySender(ParameterEntry(ParameterKey(), "nurse@example.org")).sendQuery()

        val recorded = FirebaseCrashlytics.getInstance().customKeys["User Jid"]
        assertNotEquals("nurse@example.org", recorded)
        val plain = crypto.createCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(recorded, Base64.DEFAULT))
        assertEquals("nurse@example.org", String(plain, Charsets.UTF_8))
    }
}
