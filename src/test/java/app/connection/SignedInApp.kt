package app.connection

import com.syvario.uc.core.app.CoreApplication
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * A test's app with its database open ([SignedInSession.open]), closed again after the test (with the screens the test
 * opened); [connect] hands the session's graph to the connection service.
 */
class SignedInApp : Screens() {
    val app get() = CoreApplication.instance.appComponent
    val helper get() = app.databaseHelperProvider.get()

    override fun before() = SignedInSession.open()

    override fun after() {
        super.after()
        helper.close()
    }

    fun connect(connection: t0 = t0(u("example.com")), state: ConnectionState2 = ConnectionState2.ACTIVE): DaggerXmppComponent =
        SignedInSession.connect(connection, state)
}
