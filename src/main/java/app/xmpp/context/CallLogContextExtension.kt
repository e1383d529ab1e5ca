package app.xmpp.context

import y1.c.a.x0.l

/**
 * Marker for a call-log context child, which carries no data.
 */
class CallLogContextExtension : l {

    override fun a(): String = "call-log"

    override fun b(): String = "vcra:xmpp:context:call-log:0"

    override fun c(): String = ""
}
