package app.log

import y1.f.a.f

/**
 * Upload status: in progress, idle with the last upload time (null if none), or failed at a given
 * time.
 */
sealed class UploadState {

    object Uploading : UploadState()

    data class NotUploading(val lastUploaded: f?) : UploadState()

    data class Error(val time: f) : UploadState()

}
