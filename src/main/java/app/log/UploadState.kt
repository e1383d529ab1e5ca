/*
 * An upload is either in progress, idle with an optional last-upload time, or failed.
 */
package app.log

import org.threeten.bp.LocalDateTime

sealed class UploadState {

    object Uploading : UploadState()

    data class NotUploading(val lastUploaded: LocalDateTime?) : UploadState()

    data class Error(val time: LocalDateTime) : UploadState()

}
