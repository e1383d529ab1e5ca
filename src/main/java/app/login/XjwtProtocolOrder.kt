/*
 * Changes Smack's global SASL registry: PLAIN is disabled, and XJWT is re-registered first in the
 * preference order.
 */
package app.login

import org.jivesoftware.smack.SASLAuthentication

open class XjwtProtocolOrder {

	fun prioritizeXjwt() {
		SASLAuthentication.unsupportSASLMechanism("PLAIN")
		SASLAuthentication.unsupportSASLMechanism("XJWT")
		SASLAuthentication.supportSASLMechanism("XJWT", 0)
	}
}
