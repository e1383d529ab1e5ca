/*
 * Serializable record of a media item's creation time, MIME types, patient JID and UUID.
 */
package app.media.cache

import java.io.Serializable
import java.util.Date
import java.util.UUID

data class MediaMetadata(
        val createdAt: Date,
        val mimeType: String?,
        val patientJid: String?,
        val thumbnailMimeType: String?,
        val uuid: UUID) : Serializable
