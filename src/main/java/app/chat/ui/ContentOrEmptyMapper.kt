package app.chat.ui

import app.coverage3.CoverageForwardingResponseIQ
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Only responses whose j_2 equals g.c.d are cast to read the coverage JID; every other type maps
 * to an empty string.
 */
private object ContentOrEmptyMapper : Function<org.jivesoftware.smack.packet.IQ, Single<String>> {
    override fun apply(it : org.jivesoftware.smack.packet.IQ) : Single<String> =
            if (it.j_2 == org.jivesoftware.smack.packet.IQ.c.d) {
                Single.just((it as CoverageForwardingResponseIQ).coverageMucJid)
            } else {
                Single.just("")
            }
}
