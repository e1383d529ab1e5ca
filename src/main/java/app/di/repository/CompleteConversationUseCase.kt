/*
 * Holds the xmppConnection and log that close-conversation requests share.
 */
package app.di.repository

import app.log.Logger2
import xmpp.reconnect.t0

class CompleteConversationUseCase (val xmppConnection: t0, val log: Logger2)
