package com.syvario.uc.certificate_validation

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.certificate.ValidationError
import app.login.AuthenticationFragment
import app.login.LoginState
import app.util.waitOnMainLooper
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * A sign-in that meets a certificate it cannot validate: the login screen shows why, and trusting it stores the
 * server's certificate in the app's trust store, which the next connection trusts.
 */
@RunWith(RobolectricTestRunner::class)
class TrustCertificateTest {
    private val pem = """
        -----BEGIN CERTIFICATE-----
        MIICCjCCAXOgAwIBAgIUSeEoXVujHsJWv4+8tnDwhuDz7ecwDQYJKoZIhvcNAQEL
        BQAwFjEUMBIGA1UEAwwLZXhhbXBsZS5vcmcwIBcNMjYxMjE1MTEyMTA3WhgPMjEy
        NjExMjExMTIxMDdaMBYxFDASBgNVBAMMC2V4YW1wbGUub3JnMIGfMA0GCSqGSIb3
        DQEBAQUAA4GNADCBiQKBgQC56nbYBs5Uedp7h02vCetNKlwBrVl40gLfu7tZdQtZ
        ZfB37xhi3/mlkx6nRQsp6g13swB5SNBPaTVKl38i24FvorhFRvBdGioiRnoygBXm
        UZd39UxXnTFdNOGoD/LcdZyFyKhBy6pYQYI91qXEDUjHxjUTVGOva/5o248SM5Pj
        oQIDAQABo1MwUTAdBgNVHQ4EFgQU+i3XxypD2RF1BOm0/tKzFg8LMYgwHwYDVR0j
        BBgwFoAU+i3XxypD2RF1BOm0/tKzFg8LMYgwDwYDVR0TAQH/BAUwAwEB/zANBgkq
        hkiG9w0BAQsFAAOBgQACxR9KXph4a567PkbS5Ea+viXGZg1lvmUzJ1MR8Uyolrlj
        kjKmJeECVDW4M2Cu62M2OVz++jv/koPispDW818cza1XRGbDsFt4BLc5tWVVtQ2E
        Vo+uZBbKaaoAFas8CF3ZH6ofH9VbRh8y13Crh3YyurXXYmx1oglE/mqfByrwrQ==
        -----END CERTIFICATE-----
        """.trimIndent()


    @Test
    fun anUntrustedServerCertificateIsShownAndCanBeTrusted() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = CoreApplication.instance.appComponent
        graph.preferenceHelperProvider.get().preferences.putString("domain", "server.invalid")
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AuthenticationFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        // What the sign-in (ConnectTask through LoginService) reports when the server's chain fails validation.
        graph.loginServiceProvider.get().loginStateSubject.onNext(LoginState.CertificateInvalid(listOf(certificate), setOf(ValidationError.PATH_INVALID)))
        fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog
        waitOnMainLooper("certificate shown", 20_000) {
            dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                activity.getString(R.string.certificate_validation_error_invalid_path)
        }
        assertEquals(activity.getString(R.string.certificate_trust_title),
            dialog()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())

        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitOnMainLooper("certificate trusted", 20_000) { graph.trustStoreProvider.get().trustedCertificate == certificate }
        // The connection's trust manager now accepts the server's chain.
        graph.fallbackTrustManagerProvider.get().checkServerTrusted(arrayOf(certificate), "RSA")
        controller.destroy()
    }
}
