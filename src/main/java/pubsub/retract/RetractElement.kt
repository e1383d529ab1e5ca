package pubsub.retract

import org.jivesoftware.smack.packet.PacketExtension

class RetractElement(val itemId: String): PacketExtension {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * Gives an empty text: the element is only read from incoming stanzas, never written.
     */
    override fun toXML(): String = ""

    companion object {
        const val NAMESPACE = "http://jabber.org/protocol/pubsub"
        const val ELEMENT = "retract"
    }
}
