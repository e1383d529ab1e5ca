/*
 * An IQ whose child element carries the conversation ID from its CompleteSetting as a jid
 * attribute; LeaveDialogPresenterImpl sets its type, from and to before handing it on.
 */
package app.inbox.complete.xmpp

import app.di.repository.CompleteSetting
import org.jivesoftware.smack.packet.IQ
import y1.c.a.e1.q

/**
 * An iq that closes the conversation given in [completeSetting].
 */
class CloseConversationIq(private val completeSetting: CompleteSetting) : IQ() {

    override fun getChildElementXML(): String {
        val xml = q()
        xml.halfOpenElement("close")
        xml.xmlnsAttribute("syvario:iq:close-conversation:1.0")
        xml.attribute("jid", completeSetting.conversationID)
        xml.rightAngleBracket()
        xml.closeElement("close")
        return xml.toString()
    }
}
