package app.placements

import q1.a.h.b.z
import q1.a.h.e.n
import q1.a.h.f.e.g.r
import org.jivesoftware.smack.packet.IQ

class ResponseMapper(private val placementsHandler: PlacementsHandler) : n<Any, z<Any>> {
    override fun apply(o: Any): z<Any> {
        val response = o as g
        // Only a response of type IQ.Type.RESULT counts as success and restarts the one-hour wait; anything
        // else gives PlacementsError.
        return if (response.j_2 == IQ.Type.RESULT) {
            placementsHandler.setLastRequestTime(placementsHandler.systemTimeService.now())
            r<Any>(PlacementsData((response as PlacementsResponseIQ).bririNix))
        } else {
            r<Any>(PlacementsError("Error"))
        }
    }
}
