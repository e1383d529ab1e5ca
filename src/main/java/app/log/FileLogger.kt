/*
 * Appends formatted log lines to timestamped files in the app's log directory and, while verbose
 * mode is on, also sends each call to Logcat. Construction reuses the newest existing file, or
 * rotates to a new one, and then writes a device header. Every level method goes through the
 * synchronized writeEntry. It drops entries above logLevel, formats the line and rotates before
 * any write that would pass 10 MiB. rotate names the new file, prunes old ones and rewrites the
 * header through the same info path. writeEntry clears headerWritten after each entry, so a later
 * rotation writes the header again.
 */
package app.log

import android.content.Context
import android.os.Build
import android.util.Log
import app.device.network.DeviceInformation
import com.syvario.uc.core.api.NetworkException
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.nio.charset.Charset
import java.util.Locale

class FileLogger (context: Context, private val deviceInformation: DeviceInformation) : Logger2() {

    private val logDirectory: File
    /**
     * Controls the Logcat output and the header's internal-use warning; only the isVerbose setter
     * changes it.
     */
    private var debugEnabled: Boolean = false

    /**
     * Highest level index written to the file (0 = ERROR to 4 = VERBOSE).
     */
    private var logLevel = 2
    /**
     * Set once the header is written and cleared by writeEntry after every entry, so any later
     * writeDeviceInfo call writes the header again.
     */
    private var headerWritten = false
    private val timestampFormat: org.threeten.bp.format.DateTimeFormatter
    /**
     * Gives file names such as android-yyyyMMdd-HHmmss.log, so two rotations in the same second
     * produce the same name.
     */
    private val fileNameFormat: org.threeten.bp.format.DateTimeFormatter
    /**
     * Indexed by the level number passed to writeEntry, so its order must match the 0 to 4 scale.
     */
    private val levelNames: Array<String>
    /**
     * The file that writeEntry appends to; rotate replaces it before its cleanup runs.
     */
    var currentFile: File? = null
        private set

    init {
        timestampFormat = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        fileNameFormat = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss")
        levelNames = arrayOf("ERROR", "WARN", "INFO", "DEBUG", "VERBOSE")
        logDirectory = File(context.filesDir, "log")
        // mkdirs runs only when the directory is missing, and a failed create aborts construction.
        if (!logDirectory.exists() && !logDirectory.mkdirs()) {
            throw IllegalStateException("Can't create log directory.")
        } else {
            // Resumes in the newest existing log file, since listLogFiles sorts by ascending
            // modified time; a new file is made only when none exists.
            currentFile = listLogFiles().lastOrNull()
            if (currentFile == null) {
                this.rotate()
            }

            // Skipped when rotate has just written the header, because headerWritten is still true
            // at that point.
            this.writeDeviceInfo()
        }
    }

    /**
     * Returns only names that begin with android and end in .log, oldest first by last-modified
     * time; a missing or unreadable directory gives an empty list.
     */
    fun listLogFiles() : List<File> {
        val logFiles: Array<File>? = logDirectory.listFiles(AppLogFileFilter)
        return if (logFiles == null) {
            emptyList<File>()
        } else {
            // Each file's time is read once here, so the sort compares fixed values.
            val fewer =
                logFiles.map { o -> FileWithStamp(o) }
            val sortedWith = fewer.sortedWith(ModifiedTimeComparator())
            val others = sortedWith.map { it.file }
            others
        }
    }

    /**
     * Writes the manufacturer and model, OS release, app version, device id, time zone name and
     * current UTC offset as INFO entries under the AppLog tag.
     */
    fun writeDeviceInfo() {
        if (!this.headerWritten) {
            this.deviceInformation.getManufacturer()
            val manufacturer = Build.MANUFACTURER
            this.deviceInformation.getModel()
            this.info("AppLog", manufacturer + " " + Build.MODEL)
            this.deviceInformation.getOsVersion()
            this.info("AppLog", "Android " + Build.VERSION.RELEASE)
            this.info("AppLog", "Syvario " + this.deviceInformation.getAppVersion())
            this.info("AppLog", "Device " + this.deviceInformation.getDeviceId())
            // Appears only if verbose mode was already on when the header is written; right after
            // construction it is off.
            if (this.debugEnabled) {
                this.warn("AppLog", "For internal use only!")
            }

            this.info("AppLog", "TimeZone: " + org.threeten.bp.ZoneId.systemDefault().getDisplayName(org.threeten.bp.format.TextStyle.FULL, Locale.ENGLISH))
            val zone = org.threeten.bp.ZoneId.systemDefault()
            this.info(
                "AppLog",
                "UTC Offset: " + zone.rules.getOffset(
                    org.threeten.bp.Instant.ofEpochMilli(
                        System.currentTimeMillis()
                    )
                )
            )
            this.headerWritten = true
        }
    }

    /**
     * Points currentFile at the new file before any I/O, so writes go there even if the cleanup
     * below fails; exceptions are caught and only shown in Logcat in verbose mode.
     */
    fun rotate() {
        val builder = StringBuilder("android-")
        val formatter = this.fileNameFormat
        val now = StringBuilder(32)
        formatter.formatTo(org.threeten.bp.LocalDateTime.now(), now)
        builder.append(now.toString()).append(".log")
        val file = File(logDirectory, builder.toString())
        this.currentFile = file

        try {
            val logs = this.listLogFiles()

            // Deletes indices 0 through size-4 of the oldest-first list and keeps the three
            // newest; for example, 5 files removes indices 1 and 0, and with 3 or fewer files the
            // range is empty.
            for(index in logs.size - 4 downTo 0) {
                logs[index].delete()
            }

            // A rotation earlier in the same second may have left a file with this name; it is
            // replaced by an empty one.
            if (file.exists()) {
                file.delete()
            }

            file.createNewFile()
            // Writes the header into the new file only when headerWritten has been cleared.
            this.writeDeviceInfo()
        } catch (ex: Exception) {
            if (this.debugEnabled) {
                Log.e("AppLog", "Cannot rotate AppLog", ex)
            }
        }

    }

    /**
     * ERROR is index 0 and logLevel is only ever 2 or 4, so these entries always reach the file.
     */
    override fun error(tag: String?, message: String?) {
        if (this.debugEnabled) {
            Log.e(tag ?: "null", message ?: "null")
        }

        writeEntry(0, tag, message, null)
    }

    override fun info(tag: String?, message: String?) {
        if (this.debugEnabled) {
            Log.i(tag ?: "null", message ?: "null")
        }

        writeEntry(2, tag, message, null)
    }

    override fun warn(tag: String?, message: String?) {
        if (this.debugEnabled) {
            Log.w(tag ?: "null", message ?: "null")
        }

        writeEntry(1, tag, message, null)
    }

    /**
     * DEBUG is index 3, so it reaches the file only while isVerbose is true.
     */
    override fun debug(tag: String?, message: String?) {
        if (this.debugEnabled) {
            Log.d(tag ?: "null", message ?: "null")
        }

        writeEntry(3, tag, message, null)
    }

    override fun verbose(tag: String?, message: String?) {
        if (this.debugEnabled) Log.v(tag ?: "null", message ?: "null")

        writeEntry(4, tag, message, null)
    }

    override fun error(tag: String?, message: String?, exception: Throwable?) {
        if (this.debugEnabled) {
            Log.e(tag ?: "null", message ?: "null", exception)
        }

        writeEntry(0, tag, message, exception)
    }

    override fun info(tag: String?, message: String?, exception: Throwable?) {
        if (this.debugEnabled) {
            Log.i(tag, message ?: "null", exception)
        }

        writeEntry(2, tag, message, exception)
    }

    override fun warn(tag: String?, message: String?, exception: Throwable?) {
        if (this.debugEnabled) {
            Log.w(tag ?: "null", message ?: "null", exception)
        }

        writeEntry(1, tag, message, exception)
    }

    override fun debug(tag: String?, message: String?, exception: Throwable?) {
        if (this.debugEnabled) {
            Log.d(tag ?: "null", message ?: "null", exception)
        }

        writeEntry(3, tag, message, exception)
    }

    /**
     * Written at VERBOSE index 4 and to Log.v, so these entries reach the file only while
     * isVerbose is true.
     */
    override fun e(tag: String?, message: String?, exception: Throwable?) {
        if (this.debugEnabled) {
            Log.v(tag ?: "null", message ?: "null", exception)
        }

        writeEntry(4, tag, message, exception)
    }

    override val level: Int
        get() = this.logLevel

    /**
     * Turning verbose on raises logLevel to 4 and turns on Logcat output; turning it off returns
     * logLevel to 2 and stops that output.
     */
    override var isVerbose: Boolean
        get() = this.logLevel == 4
        set(verbose) {
            this.debugEnabled = verbose
            this.logLevel = if (verbose) {
                4
            } else {
                2
            }
        }

    /**
     * Synchronized on this logger so entries from different threads don't interleave; the nested
     * calls made through rotate and writeDeviceInfo re-enter the same lock.
     */
    @Synchronized
    private fun writeEntry(
        level: Int,
        tag: String?,
        message: String?,
         throwable: Throwable?
    ) {
        // A higher index means more detail; at the default logLevel of 2, DEBUG (3) and VERBOSE
        // (4) return here.
        if (level > this.logLevel) {
            return
        }

        val file = this.currentFile
        if (file != null) {
            val logEntry = StringBuilder()

            // Timestamp, level, thread id, tag and message.
            this.timestampFormat.formatTo(org.threeten.bp.LocalDateTime.now(), logEntry)
            logEntry.append(" [").append(levelNames[level]).append("]")
            logEntry.append(" [").append(Thread.currentThread().id).append("]")

            // A line looks like "timestamp [INFO] [12] Tag: message"; a null or empty tag leaves "
            // : " before the message.
            if (!tag.isNullOrEmpty()) logEntry.append(" ").append(tag).append(": ") else logEntry.append(" : ")
            logEntry.append(message ?: "null").append("\r\n")

            // A NetworkException adds only its message line, with no stack trace; any other
            // throwable adds its full trace, ended with CRLF if it lacks a trailing newline.
            if (throwable is NetworkException) {
                logEntry.append(throwable.message).append("\r\n")
            } else if (throwable != null) {
                logEntry.append(Log.getStackTraceString(throwable))
                if (logEntry[logEntry.length - 1] != '\n') logEntry.append("\r\n")
            }

            try {
                // The size check counts the encoded UTF-8 bytes, which are the same bytes that get
                // appended.
                val entryBytes = logEntry.toString().toByteArray(Charset.forName("UTF-8"))
                // Rotates when this entry would push the file past 10485760 bytes (10 MiB); the
                // write then goes to the new currentFile.
                var target = file
                // For example, a 10485700-byte file and a 100-byte entry total 10485800, so the
                // logger rotates first.
                if (file.length() + entryBytes.size > 10485760L) {
                    rotate()
                    target = this.currentFile ?: file
                }

                // Opens the file in append mode for each entry and closes it through use, so
                // nothing stays open between calls.
                FileOutputStream(target, true).use { fileOutputStream -> fileOutputStream.write(entryBytes) }
            } catch (exception: Exception) {
                if (debugEnabled) Log.e("AppLog", "Cannot write AppLog", exception)
            }
            // Runs even when the write failed or the entry was written by the header itself.
            this.headerWritten = false
        }
    }

    private object AppLogFileFilter : FilenameFilter {
        override fun accept(file: File, filename: String): Boolean{
            // The prefix check is android rather than android-, so any matching .log name counts,
            // including files rotate did not create.
            return filename.startsWith("android") && filename.endsWith(".log");
        }
    }

    private class ModifiedTimeComparator : Comparator<FileWithStamp> {
        override fun compare(first: FileWithStamp, second: FileWithStamp): Int {
            // Sorts in ascending order, so the newest file ends up last in listLogFiles.
            return compareValues(first.time, second.time)
        }
    }

}
