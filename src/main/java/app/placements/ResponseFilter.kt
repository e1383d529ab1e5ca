package app.placements

import y1.c.a.w0.h
import y1.c.a.x0.g
import y1.c.a.x0.j

class ResponseFilter(private val request: g) : h {
    override fun a(stanza: j): Boolean {
        // Matches replies by stanza id, so only the answer to this request is accepted.
        return stanza.e() == request.e()
    }
}
