/*
 * Logs an error from starting a care-team chat through the action handler's logger, casting the
 * received value to Throwable.
 */
package app.directory2

internal class CareTeamChatErrorHandler<T>(private val directoryActionHandler: DirectoryActions) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        directoryActionHandler.log.error(
            "DirectoryActionHandler",
            "Error starting chat with care team",
            t as Throwable?
        )
    }
}
