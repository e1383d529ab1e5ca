package app.util

import java.net.URI

/**
 * Change signals that streams start with, so a first load runs before any real change arrives.
 */
object Signals {
    /** The signal of the first load; it reads like any change (UriUtils.anyUri). */
    @JvmField
    val INITIAL: URI = UriUtils.anyUri
}
