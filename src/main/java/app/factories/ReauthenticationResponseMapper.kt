/*
 * Turns a received packet into an e of ReauthenticationResponse by copying pinStatus and
 * isAuthenticated from a ReauthenticationResponseIq. Any other packet type yields null, which then
 * goes to coalesce with e.b_4.
 */
package app.factories

import app.factories.holder.ReauthenticationResponseIq
import app.util.coalesce
import b.f.a.e
import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.Packet

/**
 * Map a [j] onto an optional [ReauthenticationResponse]
 */
object ReauthenticationResponseMapper : Function<Packet, e<ReauthenticationResponse>> {
    override fun apply(t: Packet): e<ReauthenticationResponse> =
        (t as? ReauthenticationResponseIq)?.let { e.e(ReauthenticationResponse(it.pinStatus, it.isAuthenticated)) }.coalesce(e.b_4)
}
