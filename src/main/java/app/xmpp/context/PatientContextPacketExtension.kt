package app.xmpp.context

import y1.c.a.x0.l

/**
 * All fields default to null and stay null when the matching element is absent, except
 * pillowNumber, which the parser fills with an empty string.
 */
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
        var pillowNumber: String? = null) : l
{
    override fun a(): String = "patient"

    override fun b(): String = "vcra:xmpp:context:patient:0"

    override fun c(): String = ""
}
