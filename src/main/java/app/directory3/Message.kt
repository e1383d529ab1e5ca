/*
 * ActionRouter subtype carrying a jid, an optional patient jid and an optional action kind.
 */
package app.directory3

import app.di.autofactory.DirectoryActionMapper

data class Message(val jid: String, val patientJid: String?, val selectedAction: DirectoryActionMapper.DirectoryActionKind? = null) : ActionRouter()
