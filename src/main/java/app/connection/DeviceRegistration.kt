/*
 * Builds a device registration from the server's advertised features, stored settings, Wi-Fi
 * details and device details, and hands it to the XMPP connection only when it differs from the
 * last one handed on. register drives the flow: it times the attempt with the performance monitor,
 * checks the connection, calls buildRegistration, compares the result with lastRegistration
 * through hasChanged, and then records the new registration. Failures are logged and closed as
 * errored traces rather than thrown.
 */
package app.connection

import app.device.network.DeviceInformation
import app.util2.ViewUtils
import app.engage.query.DialerType
import app.log.Logger2
import app.network.WifiConnectionProvider
import app.presenter.PerformanceMonitor
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import java.net.SocketException
import java.util.regex.Pattern
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smackx.ServiceDiscoveryManager
import xmpp.registration.RegistrationIq
import xmpp.reconnect.t0

open class DeviceRegistration(private val configurationRepository: SettingsStore,
                         private val serviceDiscoveryManager: ServiceDiscoveryManager,
                         private val deviceInformation: DeviceInformation,
                         private val preferenceHelper: PreferenceHelper,
                         private val connection: t0,
                         private val performanceMonitor: PerformanceMonitor,
                         private val log: Logger2,
                         private val androidNetworkService: WifiConnectionProvider) {

    /**
     * The last registration handed to the connection. It is null until the first one, so the first
     * register call always hands one on.
     */
    var lastRegistration: RegistrationIq? = null

    /**
     * True when any compared field differs. Wireless strength fields are not compared, so a change
     * from -60 to -70 dBm alone gives false. Previous access point and previous IP count only when
     * the new value is non-null.
     */
    open fun hasChanged(previous: RegistrationIq?, newRegistration: RegistrationIq): Boolean {
        return previous?.number != newRegistration.number ||
                previous?.accessPoint != newRegistration.accessPoint ||
                previous?.ipAddress != newRegistration.ipAddress ||
                previous?.uuid != newRegistration.uuid ||
                previous?.hardwareModel != newRegistration.hardwareModel ||
                previous?.hardwareVersion != newRegistration.hardwareVersion ||
                previous?.osVersion != newRegistration.osVersion ||
                previous?.applicationVersion != newRegistration.applicationVersion ||
                (newRegistration.previousAccessPoint != null && previous?.previousAccessPoint != newRegistration.previousAccessPoint) ||
                (newRegistration.previousIpAddress != null && previous?.previousIpAddress != newRegistration.previousIpAddress) ||
                previous?.notificationToken != newRegistration.notificationToken ||
                previous?.sigNotification != newRegistration.sigNotification
    }


    @Throws(SocketException::class, XMPPException::class)
    fun buildRegistration(): RegistrationIq {
        val userJid = connection.serviceName
        val discoverInfo = serviceDiscoveryManager.discoverInfo(userJid)
        var initGroupSync = false
        // Whether the server advertises the engage registration protocol
        for (identity in discoverInfo.features) {
            // A match sets initGroupSync, which goes to the constructor and decides below whether
            // sigNotification is set.
            if ("urn:xmpp:engage-registration:2" == identity.getVar()) {
                initGroupSync = true
                break
            }
        }

        val registrationIq = RegistrationIq(userJid, initGroupSync)

        val number = preferenceHelper.deviceNumber
        // The stored number is included only in third-party call mode and only when it is
        // non-empty; otherwise the field keeps the constructor's value.
        if (!ViewUtils.isNullOrEmpty(number) && configurationRepository.getClientCallMode() == DialerType.THIRD_PARTY) {
            registrationIq.number = number
        }

        val wifiInfo = deviceInformation.wifiManager.connectionInfo
        registrationIq.wirelessStrength = wifiInfo.rssi

        // The local address is read only while connected. A missing address becomes an empty
        // string rather than null.
        val ipAddress = if (connection.isConnected) connection.socket.localAddress?.hostAddress else null
        registrationIq.ipAddress = if (ipAddress != null) ipAddress else ""

        val ssid = androidNetworkService.readCurrentConnection().ssid
        if (!ViewUtils.isNullOrEmpty(ssid)) {
            // Strips every double quote, so an SSID held as "Ward5" with quotes becomes Ward5.
            val p = Pattern.compile("\"")
            val m = p.matcher(ssid)
            registrationIq.accessPoint = m.replaceAll("")
        } else {
            registrationIq.accessPoint = ""
        }

        registrationIq.uuid = deviceInformation.getDeviceId()
        registrationIq.hardwareModel = deviceInformation.getManufacturer()
        registrationIq.hardwareVersion = deviceInformation.getModel()
        registrationIq.osVersion = deviceInformation.getOsVersion()

        val applicationVersion = deviceInformation.getAppVersion()
        if (!ViewUtils.isNullOrEmpty(applicationVersion)) {
            registrationIq.applicationVersion = applicationVersion
        }
        // Previous wireless strength defaults to 0 when it was never stored.
        registrationIq.previousWirelessStrength = preferenceHelper.preferences.sharedPreferences.getInt("previousWirelessStrength", 0)
        // blockingGet blocks the calling thread until the setting is emitted. A non-String value
        // fails the cast and throws, which register catches.
        registrationIq.previousAccessPoint = configurationRepository.observeSettingSingle("previousAccessPoint").blockingGet().f("") as String
        registrationIq.previousIpAddress = configurationRepository.observeSettingSingle("previousIPAddress").blockingGet().f("") as String
        // FirebaseTokenCallback writes the token string it is given into this registrationIq's
        // notificationToken.
        configurationRepository.getSetting("firebaseToken").a(FirebaseTokenCallback(registrationIq))
        if (initGroupSync) {
            registrationIq.sigNotification = configurationRepository.getClientCallMode() == DialerType.SYVARIO_VOICE
        }
        return registrationIq
    }

    fun register() {
        try {
            performanceMonitor.start(TraceEvent.DEVICE_REGISTRATION)
            if (connection.isConnected) {
                val registrationIq = buildRegistration()
                // Skips handing on when a previous registration exists and hasChanged finds no
                // difference.
                val equalReg = lastRegistration != null && !hasChanged(lastRegistration, registrationIq)
                if (!equalReg) {
                    // lastRegistration is updated only after this call returns, so if it throws,
                    // the next register compares against the older registration.
                    connection.o(registrationIq, true)
                    lastRegistration = registrationIq
                }
                performanceMonitor.finish(TraceEvent.DEVICE_REGISTRATION)
            } else {
                log.info(TAG, "Device registration failed due to lack of XMPP connection")
                performanceMonitor.finishWithError(TraceEvent.DEVICE_REGISTRATION,
                        TraceErrorType.ERROR, "Device registration failed due to lack of XMPP connection")
            }
        } catch (e: Exception) {
            // Any exception, including one from buildRegistration, ends here. It is logged at
            // debug level and closed as an errored trace, so register does not rethrow it.
            log.debug(TAG, "Error sending device registration", e)
            performanceMonitor.finishWithError(TraceEvent.DEVICE_REGISTRATION,
                    TraceErrorType.ERROR, "Device registration failed due to lack of XMPP connection")
        }

    }

    companion object {

        private const val TAG = "DeviceRegistration"
    }

}
