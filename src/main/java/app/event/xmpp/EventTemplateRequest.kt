/*
 * Builds the GET IQ that asks the destination for event templates matching the terms and
 * categories; its child XML consists only of the BririNixElement extension.
 */
package app.event.xmpp

import app.event.model.Category
import org.jivesoftware.smack.packet.IQ

class EventTemplateRequest(val destination: String, terms: String?, vararg categories: Category) : IQ() {
    init {
        to = destination
        type = IQ.Type.GET
        addExtension(BririNixElement(terms, *categories))
    }

    override fun getChildElementXML(): String = extensionsXML
}
