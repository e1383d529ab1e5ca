/*
 * Pairs a media URI with its metadata; serializable as a whole.
 */
package app.media.cache

import java.io.Serializable
import java.net.URI

data class Media(val uri: URI, val metadata: MediaMetadata) : Serializable
