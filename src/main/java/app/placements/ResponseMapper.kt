package app.placements

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.placements.PlacementsHandlerData as PlacementsData
import app.placements.PlacementsHandlerError as PlacementsError
import org.jivesoftware.smack.packet.IQ

class ResponseMapper(private val placementsHandler: PlacementsHandler) : Function<Any, Single<Any>> {
    override fun apply(o: Any): Single<Any> {
        val response = o as IQ
        // Only a response of type IQ.Type.RESULT counts as success and restarts the one-hour wait; anything
        // else gives PlacementsError.
        return if (response.type == IQ.Type.RESULT) {
            placementsHandler.setLastRequestTime(placementsHandler.systemTimeService.currentTimeMillis())
            Single.just<Any>(PlacementsData((response as PlacementsResponseIQ).bririNix))
        } else {
            Single.just<Any>(PlacementsError("Error"))
        }
    }
}
