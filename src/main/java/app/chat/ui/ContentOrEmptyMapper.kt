package app.chat.ui

import app.coverage3.CoverageForwardingResponseIQ
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Only responses whose j_2 equals g.c.d are cast to read the coverage JID; every other type maps
 * to an empty string.
 */
private object ContentOrEmptyMapper : Function<y1.c.a.x0.g, Single<String>> {
    override fun apply(it : y1.c.a.x0.g) : Single<String> =
            if (it.j_2 == y1.c.a.x0.g.c.d) {
                Single.just((it as CoverageForwardingResponseIQ).coverageMucJid)
            } else {
                Single.just("")
            }
}
