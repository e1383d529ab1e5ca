/*
 * Equality uses both fields, so a thumbnail and the full media never share callbacks.
 */
package app.media.callbacks

import java.util.UUID

data class MediaKey(val media: UUID, val isThumbnail: Boolean)
