/*
 * Maps a component status to true only when its XMPP status is CONNECTED.
 */
package app.connection

object IsConnectedFunction : io.reactivex.rxjava3.functions.Function<XmppConnectionComponentStatus, Boolean> {

    override fun apply(t: XmppConnectionComponentStatus): Boolean {
        return t.xmppStatus == ConnectionState2.CONNECTED
    }

}
