/*
 * Declares a singleton coroutine context key with no members of its own.
 */
package u1.a

import kotlin.coroutines.CoroutineContext

internal object a : CoroutineContext.Key<CoroutineContext.Element>
