/*
 * Wraps a Kotlin lambda as an RxJava Function, passing each value straight to it.
 */
package app.signaling

import io.reactivex.rxjava3.functions.Function

class FunctionAdapter(val function: (Any) -> Any) : Function<Any, Any> {

    final override fun apply(connectionState: Any) = function.invoke(connectionState)
}
