/*
 * Starts log uploads and publishes their state. upload() refuses to start while a run is active,
 * then runs a LogArchiveTask on the IO scheduler through Single.defer. The task calls back into
 * openUploadStream to send the archive as an XMPP in-band bytestream. uploadResults carries the
 * latest UploadState, which starts from the stored time of the last upload.
 */
package app.log

import app.alert2.ServiceName
import app.call.ClockProvider
import app.io.provider.UriFileOpener
import app.settings.PreferenceHelper
import app.util.UuidProvider
import java.io.OutputStream
import org.jivesoftware.smack.XMPPException
import xmpp.reconnect.t0

class LogUploader
constructor(
        val xmppConnection: t0,
        val inBandBytestreamSessionFactory: XmppConnectionHolder,
        var preferenceHelper: PreferenceHelper,
        var fileStreamFactory: UriFileOpener,
        val logArchiver: LogContext,
        val serviceName: ServiceName,
        val systemTimeService: ClockProvider,
        val uuidUtils: UuidProvider,
        val log: Logger2)
{
    // Set inside the synchronized upload() but cleared on an Rx thread, so it is volatile to keep
    // the change visible.
    @Volatile
    var uploading = false

    // Replays only the latest state, so a new subscriber immediately sees the current one.
    val uploadResults: io.reactivex.rxjava3.subjects.Subject<UploadState> = io.reactivex.rxjava3.subjects.ReplaySubject.createWithSize(1)

    init
    {
        // Null when no upload has been stored yet.
        uploadResults.onNext(UploadState.NotUploading(preferenceHelper.preferences.getString("lastLogUpload", null)?.let { org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(it, org.threeten.bp.LocalDateTime.FROM) }))
    }

    @Throws(XMPPException::class)
    fun openUploadStream(sessionId: String): OutputStream
    {
        val domain = "client-log.${serviceName.name}"

        val streamManager = org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamManager.getByteStreamManager(inBandBytestreamSessionFactory.connection)
        streamManager.defaultBlockSize = 65535

        // The session id must match the one sent in the ClientLogRequest.
        val session = streamManager.establishSession(domain, sessionId)
        session.isCloseBothStreamsEnabled = true

        return session.outputStream
    }

    @Synchronized
    fun upload()
    {
        // A second call while a run is active does nothing and is not queued.
        if (uploading) return

        uploading = true

        val archiveTask = LogArchiveTask(this)

        io.reactivex.rxjava3.core.Single.defer<Boolean>(archiveTask)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnEvent { result, _ ->

                    uploading = false

                }
                .subscribe({ _ -> }) { throwable ->

                    log.error("LogUploader", "There was an error uploading logs", throwable)

                    val time = systemTimeService.nowZonedDateTime().toLocalDateTime()

                    // Only a successful run updates the stored "lastLogUpload" time; an error
                    // publishes just this state.
                    uploadResults.onNext(UploadState.Error(time))

                }
    }
}
