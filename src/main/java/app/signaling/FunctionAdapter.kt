package app.signaling

import q1.a.h.e.n

/**
 * Lets a Kotlin lambda be used where the function interface is required.
 */
class FunctionAdapter(val function: (Any) -> Any) : n<Any, Any> {

    final override fun apply(connectionState: Any) = function.invoke(connectionState)
}
