package pubsub.retract

import xmpp.reconnect.element.XmlElement

class RetractElement(val itemId: String): XmlElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * The retract element carries no body text.
     */
    override fun getContent(): String = ""

    companion object {
        const val NAMESPACE = "http://jabber.org/protocol/pubsub"
        const val ELEMENT = "retract"
    }
}
