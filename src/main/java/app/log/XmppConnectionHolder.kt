/*
 * Wraps a single connection value in its own class type.
 */
package app.log

import xmpp.reconnect.t0

class XmppConnectionHolder(val connection : t0)
