/*
 * Declares two operations: opening a java.net.URI and closing.
 */
package app.about

import java.net.URI

interface AboutLinkHandler {
    fun openUri(uri: URI)
    fun close()
}
