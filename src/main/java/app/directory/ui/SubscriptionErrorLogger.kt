/*
 * Logs a stream error under the DirectoryMultiSelectManager tag, using only the message of the
 * value cast to Throwable.
 */
package app.directory.ui

import app.util.Strings
import io.reactivex.rxjava3.functions.Consumer

class SubscriptionErrorLogger<T>(val manager: DirectoryMultiSelectManager) : Consumer<T> {
    override fun accept(throwable: T) {
        manager.log.error("DirectoryMultiSelectManager", Strings.newBuilder("Error in subscription ")
                .append((throwable as Throwable).message)
                .toString())
    }

}
