/*
 * Builds a diagnostics archive and uploads it to the server, reporting progress through the
 * uploader's state subject. The work runs inside get(), in a fixed order. It first writes a
 * plain-text report of account, device, network, signaling and battery details. It then zips that
 * report with the app's log files into archive.zip in the log directory and announces the upload
 * over XMPP. The archive goes out over an in-band bytestream, after which the archive and the
 * archived log files are deleted and the upload time is stored.
 */
package app.log

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.call.incoming2.GatewayQueryCallable
import app.call.incoming2.SignalingGatewayRepository
import app.discovery.signaling.Protocol
import app.clientlog.ClientLogRequest
import app.signaling.connection.ConnectionState
import app.ui.util.ViewUtils
import app.util.copyStream
import app.util.firstNonNull
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.jivesoftware.smack.XMPPException

/**
 * Runs as the supplier of Single.defer in LogUploader.upload(), so nothing happens until
 * subscription, and then all of it runs on the subscribing thread.
 */
class LogArchiveTask(
        val uploader: LogUploader
): io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Single<Boolean>>
{
    /**
     * Does all work synchronously and only returns Single.just(true) once everything has
     * succeeded. A thrown exception is turned into an onError by Single.defer.
     */
    @Throws(IOException::class, XMPPException::class)
    override fun get(): io.reactivex.rxjava3.core.Single<Boolean>
    {
        // Published before any work, so observers see Uploading until upload() or the end of this
        // method replaces it.
        uploader.uploadResults.onNext(UploadState.Uploading)

        val logArchiver = uploader.logArchiver
        val formatter = LogContext.fileNameFormat

        val commentStringBuilder = StringBuilder()

        // If the telephony lookup throws, tm is null and the carrier line is written as empty
        // instead of failing the archive.
        val tm = try
        {
            logArchiver.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        catch (e: Exception) {
            null
        }

        val simCarrierNetworkName = tm?.networkOperatorName
        val wifiInfo = logArchiver.deviceInformation.wifiManager.connectionInfo

        var ssid = wifiInfo.ssid
        var bssid = wifiInfo.bssid

        commentStringBuilder.append(StringBuilder("Contact ID: ")
                .append(logArchiver.localContactService.bareJid)
                .append("\r\n")
                .toString())

        run {
            val contact = logArchiver.localContactService.localContact
            commentStringBuilder.append("Contact Name: " + contact.fullName + "\r\n")
            commentStringBuilder.append("Username: " + logArchiver.preferenceHelper.lastUser + "\r\n")
        }

        commentStringBuilder.append(StringBuilder("Device Model: ")
                .append(Build.MANUFACTURER)
                .append(' ')
                .append(Build.MODEL)
                .append("\r\n").toString())

        commentStringBuilder.append(StringBuilder("Device ID: ")
                .append(logArchiver.deviceInformation.getDeviceId())
                .append("\r\n").toString())

        commentStringBuilder.append(StringBuilder("OS Version: ").append(Build.VERSION.RELEASE)
                .append("\r\n").toString())
        commentStringBuilder.append(StringBuilder("Client Version: ")
                .append(logArchiver.deviceInformation.getAppVersion())
                .append("\r\n").toString())
        commentStringBuilder.append(StringBuilder("Cellular Carrier: ")
                .append(firstNonNull(simCarrierNetworkName, ""))
                .append("\r\n").append("SSID: ")
                .append(firstNonNull(ssid, ""))
                .append("\r\n").append("BSSID: ")
                .append(firstNonNull(bssid, ""))
                .append("\r\n").toString())

        // A DNS error, or no item within 10 seconds on the computation scheduler, is replaced by
        // an empty list, so the report still gets written.
        val searchDomainsFlow = logArchiver.dnsUtils.dnsInfo
                .map { dnsInfo -> dnsInfo.searchDomains }
                .timeout(10, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .onErrorReturnItem(emptyList<String>())

        // Block until the first item arrives, falling back to an empty list. An error from the DNS
        // flow is rethrown here rather than being written into the comment, which aborts the whole
        // archive before any file is touched.
        val searchDomains = searchDomainsFlow.blockingFirst(emptyList())

        // Joins with a comma and space, so ["corp", "lab"] becomes "corp, lab" and an empty list
        // leaves the value blank.
        commentStringBuilder.append("DHCP Search Domains: " + searchDomains.joinToString(", ") + "\r\n")

        val inetAddressString = (if (logArchiver.connection.isConnected) logArchiver.connection.socket.inetAddress else null)?.hostAddress?.let { "$it:${(if (logArchiver.connection.isConnected) logArchiver.connection.socket.port else null)?.toString() ?: ""}" } ?: ""

        commentStringBuilder.append(("XMPP Server Address: $inetAddressString\r\n"))
        commentStringBuilder.append(StringBuilder("XMPP Domain: ").append(logArchiver.serviceName.name).append("\r\n"))
        commentStringBuilder.append(StringBuilder("XMPP Session: ").append(org.jivesoftware.smack.util.StringUtils.parseResource(logArchiver.connection.user)).append("\r\n"))

        // The gateway query runs on this same thread and writes one line for each record it
        // returns, or none when the list is empty.
        val gatewayRecords = GatewayQueryCallable(SignalingGatewayRepository.Query(logArchiver.signalingGatewayRepository, Protocol.UDP)).call()
        gatewayRecords.forEach { gatewayRecord ->

            commentStringBuilder.append(StringBuilder("Signaling Gateway: ")
                    .append(gatewayRecord.host)
                    .append(':')
                    .append(gatewayRecord.port)
                    .append("\r\n").toString())

        }

        val sessionSignalingConnection = logArchiver.sessionSignalingConnection

        // Only the Connected and Authenticated states count as connected. Every other state writes
        // "Not connected" for the gateway address, session and VoIP address.
        val sessionSignalingConnected = sessionSignalingConnection.state.let { state ->
            state is ConnectionState.Connected || state is ConnectionState.Authenticated
        }

        // When connected but the gateway address or its host address is null, the value is empty.
        // A null port still gives "host:" with nothing after the colon.
        val sessionSignalingAddress = if (sessionSignalingConnected)
        {
           sessionSignalingConnection.gatewayAddress?.let { gatewayAddress ->

               gatewayAddress.hostAddress?.let { hostAddress ->
                   "$hostAddress:${logArchiver.sessionSignalingConnection.gatewayPort?.toString() ?: ""}"
               }

           } ?: ""
       }
       else
        {
            "Not connected"
        }

        commentStringBuilder.append("Signaling Gateway Address: $sessionSignalingAddress\r\n")

        val sessionSignalingSessionId = if (sessionSignalingConnected)
        {
            // The session id is taken from the same connection whose state was checked.
            sessionSignalingConnection.sessionId
        }
        else
        {
            "Not connected"
        }

        commentStringBuilder.append("Signaling Session: $sessionSignalingSessionId\r\n")

        var localAddress = if (sessionSignalingConnected)
        {
            // The VoIP address is the WebRTC manager's loopback address, and it is read only while
            // session signaling is connected.
            logArchiver.webRTCCoreManager.loopbackAddress.hostAddress
        }
        else
        {
            "Not connected"
        }

        commentStringBuilder.append("VoIP Address: $localAddress\r\n")

        // Lists every address of every network interface, one line each, with the interface name
        // first.
        for (iface in NetworkInterface.getNetworkInterfaces().iterator())
        {
            for (address in iface.inetAddresses.iterator())
            {
                commentStringBuilder.append(StringBuilder("Address: ")
                        .append(iface.name)
                        .append(' ')
                        .append(address.hostAddress)
                        .append("\r\n").toString())
            }
        }

        commentStringBuilder.append(StringBuilder("Device Time Zone: ")
                .append(org.threeten.bp.ZoneId.systemDefault().getDisplayName(org.threeten.bp.format.TextStyle.FULL, Locale.ENGLISH))
                .append("\r\n").toString())

        // Free space on the data partition, formatted for display.
        commentStringBuilder.append("Device Storage Size left: " + ViewUtils.formatFileSize(Environment.getDataDirectory().freeSpace) + "\r\n")

        val bm = logArchiver.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        commentStringBuilder.append("Battery Percentage: " + bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "\r\n")
        commentStringBuilder.append("Battery Charging: " + bm.isCharging + "\r\n")

        // The report ends with an empty "Comment:" heading.
        commentStringBuilder.append("Comment: \r\n")

        val logComment = commentStringBuilder.toString()

        // Removes zip files left from earlier runs. listFiles returns null when the directory
        // cannot be read, so that case is skipped.
        val zipFiles = logArchiver.logDirectory.listFiles(ZipFileFilter)
        if (zipFiles != null)
        {
            for (zipFile in zipFiles)
            {
                zipFile.delete()
            }
        }

        // The current file is rotated away just before it is read (below), so what is logged after
        // it is archived goes to the new current file, which is not archived and is kept.
        val logFileList = logArchiver.appLog.listLogFiles()

        // The archive always has the same name, so any existing copy is deleted first.
        val zipFile = File(logArchiver.logDirectory, "archive.zip")

        logArchiver.appLog.debug("LogArchiver", "Compressing to ${zipFile.absolutePath}")
        if (zipFile.exists()) zipFile.delete()

        try
        {
            // use closes, and so finishes, the zip stream on both normal and exceptional exit,
            // before the catch below deletes the file.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { outputStream ->

                if (!TextUtils.isEmpty(logComment))
                {
                    // The report entry is named "android-<timestamp>-additional.log", with the
                    // timestamp formatted by LogContext.fileNameFormat at the current local time.
                    val dateBuilder = StringBuilder(32)
                    formatter.formatTo(org.threeten.bp.LocalDateTime.now(), dateBuilder)
                    val comment = "android-$dateBuilder-additional.log"

                    logArchiver.appLog.debug("LogArchiver", "Adding: $comment")
                    outputStream.putNextEntry(ZipEntry(comment))

                    val data = try
                    {
                        logComment.toByteArray(StandardCharsets.UTF_8)
                    }
                    catch (ioe: Exception)
                    {
                        ByteArray(0)
                    }

                    outputStream.write(data, 0, data.size)
                }

                for (sourceFile in logFileList)
                {
                    if (sourceFile == logArchiver.appLog.currentFile) logArchiver.appLog.rotate()
                    logArchiver.appLog.debug("LogArchiver", "Adding: $sourceFile of size ${sourceFile.length()}")
                    BufferedInputStream(FileInputStream(sourceFile), 2048).use { originZipStream ->

                        val fileName = sourceFile.name.substring(sourceFile.name.lastIndexOf('/') + 1)
                        outputStream.putNextEntry(ZipEntry(fileName))

                        // copyStream writes the file's bytes into the entry just opened with
                        // putNextEntry.
                        originZipStream.copyStream(outputStream)
                    }
                }
            }
        }
        catch (e: Exception)
        {
            // On any failure, the partial archive is logged and removed, and the exception is
            // rethrown. This makes the Single fail, so upload() publishes an Error state.
            logArchiver.appLog.error("LogArchiver", "Compression error", e)

            try
            {
                zipFile.delete()
            }
            catch (e: Exception)
            {
            }
            throw e
        }

        // A new UUID links the ClientLogRequest to the bytestream session opened next. The request
        // is sent first, and both use the same "client-log.<service>" address.
        val requestSessionId = uploader.uuidUtils.generateUuid().toString()
        uploader.xmppConnection.sendPacket(ClientLogRequest("client-log.${uploader.serviceName.name}", "android.zip", requestSessionId))

        // Both streams are closed by use. With isCloseBothStreamsEnabled set, closing the output
        // side ends the bytestream session.
        zipFile.inputStream().use { inputStream ->

            uploader.openUploadStream(requestSessionId).use { outputStream ->

                inputStream.copyStream(outputStream)

            }
        }

        try
        {
            // Failing to delete the archive is only logged, because the upload has already
            // completed.
            zipFile.delete()
        }
        catch (e: Exception)
        {
            uploader.log.error("LogUploader", "There was an error deleting the log archive $zipFile", e)
        }

        // Only the files that went into the archive are deleted, except the current file.

        val filesToClean = logArchiver.appLog.listLogFiles()

        // The list is taken again here because rotation during archiving created a new current
        // file.
        logArchiver.appLog.debug("LogArchiver", "There are currently ${filesToClean.size} log files")
        logArchiver.appLog.debug("LogArchiver", "Current file is ${logArchiver.appLog.currentFile}")

        // For example, if the snapshot held a, b and cur0, and rotation made cur1 current, then a,
        // b and cur0 are deleted and cur1 is kept.
        filesToClean.filter { it != logArchiver.appLog.currentFile && it in logFileList }
                .forEach { fileToDelete ->
                    logArchiver.appLog.debug("LogArchiver", "Deleting $fileToDelete")
                    fileToDelete.delete()
                }

        val time = uploader.systemTimeService.nowZonedDateTime().toLocalDateTime()

        // Stored through LocalDateTime.toString(), which is the ISO form that LogUploader parses
        // back with ISO_LOCAL_DATE_TIME on construction.
        uploader.preferenceHelper.preferences.putString("lastLogUpload", time.toString())

        uploader.uploadResults.onNext(UploadState.NotUploading(time))

        return io.reactivex.rxjava3.core.Single.just(true)
    }
}
