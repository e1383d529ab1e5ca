/*
 * Logs any image-loading error through the loader's logger, tagged NotificationImageLoader,
 * without rethrowing it.
 */
package app.conversation.cursor

import io.reactivex.rxjava3.functions.Consumer

internal class ImageLoadErrorConsumer(private val loader: NotificationImageLoader) : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        loader.log.error("NotificationImageLoader", "Error", error)
    }
}
