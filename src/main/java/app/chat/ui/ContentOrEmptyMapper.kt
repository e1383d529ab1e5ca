package app.chat.ui

import app.coverage3.CoverageForwardingResponseIQ
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Only responses whose type is RESULT are cast to read the coverage JID; every other type maps
 * to an empty string.
 */
internal object ContentOrEmptyMapper : Function<org.jivesoftware.smack.packet.IQ, Single<String>> {
    override fun apply(it : org.jivesoftware.smack.packet.IQ) : Single<String> =
            if (it.type == org.jivesoftware.smack.packet.IQ.Type.RESULT) {
                Single.just((it as CoverageForwardingResponseIQ).coverageMucJid)
            } else {
                Single.just("")
            }
}
