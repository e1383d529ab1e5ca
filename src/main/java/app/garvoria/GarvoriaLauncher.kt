package app.garvoria

import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import app.device.network.DeviceInformation
import app.log.Logger2
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.ui.Analytics
import app.util.MessageTimeFormatter
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Builds an encrypted deep link into the GarvoRia One app and launches it; checks that it can be
 * used through isGarvoriaInstalled.
 */
class GarvoriaLauncher(
        private val context: Context,
        private val deviceInformation: DeviceInformation,
        private val configurationRepository: SettingsStore,
        private val dateUtils: MessageTimeFormatter,
        private val log: Logger2,
        private val preferenceHelper: PreferenceHelper,
        private val analytics: Analytics
) {

    /**
     * Check for Garvoria registration key and installed app.
     * @return true if key and app is installed else false
     */
    val isGarvoriaInstalled: Boolean
        get() {
            // Without a registration key no payload can be encrypted, so the app counts as
            // unusable even if installed.
            if (TextUtils.isEmpty(configurationRepository.getSetting(GARVORIA_REGISTRATION_KEY).f(null))) {
                return false
            }
            try {
                // A package that is not installed makes getPackageInfo throw, which the catch
                // turns into false.
                val info = deviceInformation.context.getPackageManager().getPackageInfo(GARVORIA_ONE_PACKAGE, PackageManager.GET_ACTIVITIES)
                return info != null
            } catch (ignore: Exception) {
                // false package not installed
                return false
            }

        }

    /**
     * Open the desired Garvoria Monitors App
     *
     * @param unit   the unit info
     * @param bed    the bed info
     * @param siteId the site id, the configured one is used when empty
     * @param time   the time construct
     * @param mrn    the mrn construct
     */
    @Throws(GeneralSecurityException::class)
    fun openGarvoria(unit: String, bed: String, siteId: String?, time: Date?, mrn: String?) {
        var siteId = siteId
        // Only the part after "@" of the last user is sent, lowercased with a fixed locale so the
        // value does not change with the device language.
        val ausername = preferenceHelper.lastUser.substringAfter("@").lowercase(Locale.US)

        if (TextUtils.isEmpty(siteId)) {
            siteId = configurationRepository.getSetting(GARVORIA_SITE_ID).f(null)
        }
        // Every value is URI-encoded, so a "&" or "=" inside unit or bed cannot start a new
        // parameter.
        var garvoriaPayload = buildString {
            append("ad=")
            append(Uri.encode(ausername))
            append("&unit=")
            append(Uri.encode(unit))
            append("&bed=")
            append(Uri.encode(bed))
        }
        // Time and mrn are optional and are left out of the payload entirely when null.
        if (time != null) {
            garvoriaPayload += ("&time=" + Uri.encode(dateUtils.formatIso8601(time)))
        }
        if (mrn != null) {
            garvoriaPayload += ("&mrn=" + Uri.encode(mrn))
        }
        // the registration key doubles as the AES key
        val registrationKey = configurationRepository.getSetting(GARVORIA_REGISTRATION_KEY).f(null)
        //setup encryption init vector
        val iv = ByteArray(16)
        // A fresh random IV for each launch means the same payload never encrypts to the same
        // bytes twice.
        val rand = SecureRandom()
        rand.nextBytes(iv)
        val ivspec = IvParameterSpec(iv)
        // setup cypher key
        val secretKeySpec = SecretKeySpec(registrationKey.toByteArray(), "AES")
        // setup encryption cypher
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The key bytes come straight from the registration key string, so its length must be a
        // valid AES key size or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivspec)
        //perform the encryption
        val cipherarray = cipher.doFinal(garvoriaPayload.toByteArray())
        //create a return array of iv + crypted payload
        val returnarray = ByteArray(iv.size + cipherarray.size)
        // The IV goes in front of the ciphertext, since the receiver needs those 16 bytes to
        // decrypt.
        System.arraycopy(iv, 0, returnarray, 0, iv.size)
        System.arraycopy(cipherarray, 0, returnarray, iv.size, cipherarray.size)
        //base64 encode the iv + array
        val payloadBase64 = Base64.encodeToString(returnarray, Base64.NO_WRAP)
        // Base64 can contain "+", "/" and "=", which must be encoded to survive as a query value.
        val payloadEncoded = Uri.encode(payloadBase64)
        // put together garvoria url
        val garvoriaLaunchPad = "airstripone://engage/pm-mon?siteid=" +
                Uri.encode(siteId) + "&payload=" + payloadEncoded
        //launch the url
        val launchIntent = Intent()
        // The flags are set before the context is used, because a non-Activity context needs
        // NEW_TASK to start an activity.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        launchIntent.action = Intent.ACTION_VIEW
        launchIntent.data = Uri.parse(garvoriaLaunchPad)
        // The logged URL holds only the encrypted payload, not the plain text.
        log.info("GarvoriaService", "Opening URL '$garvoriaLaunchPad'")
        analytics.logEvent("OpenThirdPartyApp")
        context.startActivity(launchIntent)
    }

    companion object {
        private const val GARVORIA_SITE_ID = "garvoRiaSiteId"
        private const val GARVORIA_REGISTRATION_KEY = "garvoRiaRegistrationKey"
        private const val GARVORIA_ONE_PACKAGE = "com.garvoria.one"
    }
}
