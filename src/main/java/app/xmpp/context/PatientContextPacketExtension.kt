/*
 * Holds the patient details that ContextPacketParser reads from a `patient` element in the patient
 * context namespace. All fields are nullable strings that the parser sets one by one after
 * construction.
 */
package app.xmpp.context

import org.jivesoftware.smack.packet.PacketExtension

data class PatientContextPacketExtension(
        var jid: String? = null,
        var name: String? = null,
        var mrn: String? = null,
        var dob: String? = null,
        var gender: String? = null,
        var room: String? = null,
        var bed: String? = null,
        var admittedDate: String? = null,
        var orgUnit: String? = null,
        var location: String? = null,
        var uid: String? = null,
        var facility: String? = null,
        var pillowNumber: String? = null) : PacketExtension
{
    override fun getElementName(): String = "patient"

    override fun getNamespace(): String = "vcra:xmpp:context:patient:0"

    override fun toXML(): String = ""
}
