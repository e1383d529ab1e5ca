package app.coverage

import java.util.concurrent.Callable
import y1.c.a.x0.g

/**
 * Returns the wrapped g unchanged on each call; V is not used.
 */
internal class ContactCallable<V>(private val source: g) : Callable<Any> {
    override fun call(): Any = source
}
