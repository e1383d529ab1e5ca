/*
 * Exception carrying a connection state and a message id as data.
 */
package com.syvario.uc.service.connection

import app.login.ConnectionState

data class ConnectionServiceException(val status: ConnectionState, val messageId: Int) : Exception() {
}
