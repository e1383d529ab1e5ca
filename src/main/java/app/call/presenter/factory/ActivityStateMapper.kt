package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.voice.call3.ConnectionState
import q1.a.h.e.n

/**
 * Every state but ACTIVE maps to REST.
 */
val ActivityStateMapper = n<ConnectionState, GenieState> {
    when (it) {
        ConnectionState.ACTIVE -> GenieState.ACTIVE
        else -> GenieState.REST
    }
}
