/*
 * Bundles the app context, connections, lookups, settings, contact and session services and the
 * file logger into one holder. logDirectory is built the same way as FileLogger's (filesDir/log),
 * and fileNameFormat repeats FileLogger's file-name pattern.
 */
package app.log

import android.content.Context
import app.alert2.ServiceName
import app.call.incoming2.SignalingGatewayRepository
import app.connectivity.DnsRecordLookup
import app.contact.cache.LocalContactService
import app.device.network.DeviceInformation
import app.settings.PreferenceHelper
import app.signaling.connection.SignalingConnection
import app.webrtc.session.MediaSessionManager
import java.io.File
import xmpp.reconnect.t0

class LogContext(
    val context: Context,
    val connection: t0,
    val deviceInformation: DeviceInformation,
    val dnsUtils: DnsRecordLookup,
    val localContactService: LocalContactService,
    val preferenceHelper: PreferenceHelper,
    val signalingGatewayRepository: SignalingGatewayRepository,
    val serviceName: ServiceName,
    val sessionSignalingConnection: SignalingConnection,
    val signalingConnection : SignalingConnection,
    val webRTCCoreManager: MediaSessionManager,
    val appLog: FileLogger
) {

    /**
     * Computed separately from appLog, so it matches that logger's folder only while both use the
     * same path.
     */
    val logDirectory = File(context.filesDir, "log")

    companion object {
        // Uses the same yyyyMMdd-HHmmss pattern that FileLogger uses for its file names.
        val fileNameFormat: org.threeten.bp.format.DateTimeFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss")
    }
}
