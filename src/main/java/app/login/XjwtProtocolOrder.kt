package app.login

import xmpp.reconnect.n0

internal open class XjwtProtocolOrder {

	/**
	 * Removes both entries first so XJWT is never listed twice, then puts it at index 0 ahead of
	 * all others; PLAIN is left out.
	 */
	fun prioritizeXjwt() {
		n0.k.remove("PLAIN")
		n0.k.remove("XJWT")
		n0.k.add(0, "XJWT")
	}
}
