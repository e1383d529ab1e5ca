/*
 * Immutable notification request: HTML content text, small-icon resource URI and an optional
 * accent color.
 */
package app.notify2

import app.chat.info.MaterialColor
import java.net.URI

data class ServiceNotification(val content: String, val smallIcon: URI, val color: MaterialColor?)
