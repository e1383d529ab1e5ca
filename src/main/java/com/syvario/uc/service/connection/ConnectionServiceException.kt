package com.syvario.uc.service.connection

import lib.client.app.login.ConnectionStatus

/**
 * Carries the connection status together with a message resource id.
 */
data class ConnectionServiceException(val status: ConnectionStatus, val messageId: Int) : Exception() {
}
