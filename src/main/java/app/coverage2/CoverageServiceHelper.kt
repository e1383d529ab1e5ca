/*
 * Bundles the xmppConnection and logger that CoverageMessageHandler reads inside its with block.
 */
package app.coverage2

import app.log.Logger2
import xmpp.reconnect.t0

open class CoverageServiceHelper(
   val xmppConnection: t0,
   val log: Logger2
)
