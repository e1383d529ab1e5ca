/*
 * Maps ConnectionState to GenieState: ACTIVE stays ACTIVE, and every other connection state
 * becomes REST.
 */
package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.voice.call3.ConnectionState
import io.reactivex.rxjava3.functions.Function

val ActivityStateMapper = Function<ConnectionState, GenieState> {
    when (it) {
        ConnectionState.ACTIVE -> GenieState.ACTIVE
        else -> GenieState.REST
    }
}
