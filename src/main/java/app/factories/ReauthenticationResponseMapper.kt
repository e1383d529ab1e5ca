package app.factories

import app.factories.holder.ReauthenticationResponseIq
import app.util.coalesce
import b.f.a.e
import q1.a.h.e.n
import y1.c.a.x0.j

/**
 * Map a [j] onto an optional [ReauthenticationResponse]
 */
object ReauthenticationResponseMapper : n<j, e<ReauthenticationResponse>> {
    /**
     * Any packet that is not a reauthentication response maps to an empty optional.
     */
    override fun apply(t: j): e<ReauthenticationResponse> =
        (t as? ReauthenticationResponseIq)?.let { e.e(ReauthenticationResponse(it.pinStatus, it.isAuthenticated)) }.coalesce(e.b_4)
}
