package app.connection

import android.util.Base64
import app.engage.query.ServiceConfig
import com.syvario.uc.core.app.CoreApplication
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The service config of the settings load (version 1.1) sends its parameter values encrypted with the device's key. */
@RunWith(RobolectricTestRunner::class)
class EncryptedSettingsParametersTest {

    @Test
    fun parameterValuesOfVersion11AreDecrypted() {
        // The device key as the app's graph makes it.
        val crypto = CoreApplication.instance.appComponent.cryptoProvider.get()
        val encrypted = Base64.encodeToString(crypto.createCipher(Cipher.ENCRYPT_MODE).doFinal("7".toByteArray()), Base64.NO_WRAP)
        val xml = "<query xmlns='http://vendor.example/ns/1.0' type='settings' version='1.1'><parameters>" +
                "<parameter name='syvario.panic-debounce'>$encrypted</parameter>" +
                "<parameter name='plain'>not encrypted</parameter></parameters></query>"
        val parser = parserAt(xml)

        val config = XmppConnectionFactory.settingsIqProvider().parseIQ(parser) as ServiceConfig

        assertEquals("7", config.parametersTag["syvario.panic-debounce"])
        assertEquals("not encrypted", config.parametersTag["plain"])
    }
}
