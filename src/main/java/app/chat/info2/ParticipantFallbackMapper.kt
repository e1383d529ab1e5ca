/*
 * Swaps an Error request for a Success carrying the warning that participantRepository builds for
 * includeOwner, which may be null; every other request passes through unchanged.
 */
package app.chat.info2

class ParticipantFallbackMapper<T, R>(
    val participantRepository: ChatInfoSource,
    val includeOwner: Boolean?
) : io.reactivex.rxjava3.functions.Function<Request<*>, Request<*>> {

    override fun apply(t: Request<*>): Request<*> {
        return if (t is Request.Error<*>) {
            Request.Success(
                participantRepository.buildUnavailableWarning(
                    includeOwner
                )
            )
        } else t
    }
}
