package app.di.repository

import app.log.Logger2
import org.jivesoftware.smack.XMPPConnection

/**
 * Holds the XMPP connection used to send close requests and the logger for their failures.
 */
class CompleteConversationUseCase (val xmppConnection: XMPPConnection, val log: Logger2)
