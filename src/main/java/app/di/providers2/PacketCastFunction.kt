package app.di.providers2

import q1.a.h.e.n
import y1.c.a.x0.g
import y1.c.a.x0.j

object PacketCastFunction : n<j, g> {
    override fun apply(input: j): g {
        // The cast is unchecked beyond the JVM type test, so any stanza that is not a g throws
        // ClassCastException inside the stream.
        return input as g
    }
}
