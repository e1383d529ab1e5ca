/*
 * Fans each message on the looper's thread out to every registered MessageHandler, then to the
 * base Handler. Adding, removing and dispatching lock the same instance, so set changes from
 * another thread wait for a dispatch in progress to end.
 */
package app.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.Logger2
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class CompositeHandler(looper: Looper, vararg iHandlers: MessageHandler) : Handler(looper) {
    @JvmField
    val handlers: MutableSet<MessageHandler> = Collections.newSetFromMap(ConcurrentHashMap())

    init {
        addHandlers(*iHandlers)
    }

    @Synchronized
    fun addHandlers(vararg toAdd: MessageHandler) {
        Collections.addAll(handlers, *toAdd)
    }

    @Synchronized
    fun removeHandlers(collection: Collection<MessageHandler?>?) {
        if (collection == null) return
        for (i in collection) {
            handlers.remove(i)
        }
    }

    @Synchronized
    override fun handleMessage(msg: Message) {
        // A throwing handler is logged and skipped, so the remaining handlers still receive the
        // message.
        for (handler in handlers) {
            try {
                handler.handleMessage(msg)
            } catch (e: Throwable) {
                // The shared logger falls back to Slf4jLogger when there is no application logger.
                Logger2.instance.error("CompositeHandler", "Exception while handling message.", e)
            }
        }
        super.handleMessage(msg)
    }
}
