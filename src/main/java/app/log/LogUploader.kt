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
        val log: Logger)
{
    // Set under the upload lock and cleared on the worker thread when the task ends, hence
    // volatile.
    @Volatile
    var uploading = false

    // Holds the last state, so a new subscriber gets the current upload state at once.
    val uploadResults: q1.a.h.n.e<UploadState> = q1.a.h.n.c.v0(1)

    init
    {
        // With no stored upload time, the state starts as NotUploading with a null time.
        uploadResults.d(UploadState.NotUploading(preferenceHelper.preferences.getString("lastLogUpload", null)?.let { y1.f.a.u.c.j.e(it, y1.f.a.f.f_3) }))
    }

    @Throws(XMPPException::class)
    fun openUploadStream(sessionId: String): OutputStream
    {
        val domain = "client-log.${serviceName.name}"

        val streamManager = y1.c.b.i.b.e.b(inBandBytestreamSessionFactory.connection)
        // Sets the block size to 65535 bytes.
        streamManager.h = 65535

        val session = streamManager.a(domain, sessionId, false)
        session.g_3 = true

        return session.e_3
    }

    @Synchronized
    fun upload()
    {
        // A second call while an archive is running does nothing, so at most one upload runs at a
        // time.
        if (uploading) return

        uploading = true

        val archiveTask = LogArchiveTask(this)

        q1.a.h.f.e.g.c<Boolean>(archiveTask)
                .w(io.reactivex.rxjava3.schedulers.Schedulers.c)
                .k { result, _ ->

                    uploading = false

                }
                .u({ _ -> }) { throwable ->

                    log.error("LogUploader", "There was an error uploading logs", throwable)

                    // Failures leave the stored lastLogUpload as it was; only the published state
                    // carries the error time.
                    val time = systemTimeService.nowZonedDateTime().b_4

                    uploadResults.d(UploadState.Error(time))

                }
    }
}
