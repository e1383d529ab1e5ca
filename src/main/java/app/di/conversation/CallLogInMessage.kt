/*
 * Carries a call's to and from JIDs and names; every field defaults to null.
 */
package app.di.conversation

data class CallLogInMessage(
		val callToJid: String? = null,
		val callToName: String? = null,
		val callFromJid: String? = null,
		val callFromName: String? = null)
