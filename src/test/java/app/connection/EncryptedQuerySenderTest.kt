package app.connection

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Base64
import app.device.network.DeviceInformation
import app.parameter.key.ParameterKey
import app.prefs.Crypto
import app.query.xml.ParameterEntry
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import app.util.NetworkAddressResolver
import app.util.UuidProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** At login the user's JID goes to the crash reports only encrypted with the device's key. */
@RunWith(RobolectricTestRunner::class)
class EncryptedQuerySenderTest {

    @Test
    fun recordsTheJidEncryptedUnderItsKey() {
        val context: Context = RuntimeEnvironment.getApplication()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val preferences = PreferenceHelper(PreferenceRepository(context.getSharedPreferences("jid-test", Context.MODE_PRIVATE)),
                RestrictionsReader(context))
        val crypto = Crypto(DeviceInformation(context, NetworkAddressResolver(wifi), wifi, preferences, UuidProvider()))

        EncryptedQuerySender(ParameterEntry(ParameterKey(), "nurse@example.org")).sendQuery()

        val recorded = FirebaseCrashlytics.getInstance().customKeys["User Jid"]
        assertNotEquals("nurse@example.org", recorded)
        val plain = crypto.createCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(recorded, Base64.DEFAULT))
        assertEquals("nurse@example.org", String(plain, Charsets.UTF_8))
    }
}
