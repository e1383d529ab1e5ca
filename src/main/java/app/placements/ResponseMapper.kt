package app.placements

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import q1.a.h.f.e.g.r
import org.jivesoftware.smack.packet.IQ

class ResponseMapper(private val placementsHandler: PlacementsHandler) : Function<Any, Single<Any>> {
    override fun apply(o: Any): Single<Any> {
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
