package app.coverage

import java.util.concurrent.Callable
import org.jivesoftware.smack.packet.IQ

/**
 * Returns the wrapped IQ unchanged on each call; V is not used.
 */
internal class ConversationCallable<V>(private val source: IQ) : Callable<IQ> {
    override fun call(): IQ = source
}
