package app.connection

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Base64
import app.device.network.DeviceInformation
import app.engage.query.ServiceConfig
import app.prefs.Crypto
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import app.util.NetworkAddressResolver
import app.util.UuidProvider
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/** The sign-in's service config (version 1.1) sends its parameter values encrypted with the device's key. */
@RunWith(RobolectricTestRunner::class)
class EncryptedSettingsParametersTest {

    @Test
    fun parameterValuesOfVersion11AreDecrypted() {
        val context: Context = RuntimeEnvironment.getApplication()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val preferences = PreferenceHelper(PreferenceRepository(context.getSharedPreferences("v11-test", Context.MODE_PRIVATE)),
                RestrictionsReader(context))
        val crypto = Crypto(DeviceInformation(context, NetworkAddressResolver(wifi), wifi, preferences, UuidProvider()))
        val encrypted = Base64.encodeToString(crypto.createCipher(Cipher.ENCRYPT_MODE).doFinal("7".toByteArray()), Base64.NO_WRAP)
        val xml = "<query xmlns='http://vendor.example/ns/1.0' type='settings' version='1.1'><parameters>" +
                "<parameter name='syvario.panic-debounce'>$encrypted</parameter>" +
                "<parameter name='plain'>not encrypted</parameter></parameters></query>"
        val parser = XmlPullParserFactory.newInstance().apply { isNamespaceAware = true }.newPullParser()
        parser.setInput(StringReader(xml))
        parser.next()

        val config = XmppConnectionFactory.settingsIqProvider().parseIQ(parser) as ServiceConfig

        assertEquals("7", config.parametersTag["syvario.panic-debounce"])
        assertEquals("not encrypted", config.parametersTag["plain"])
    }
}
