/*
 * Lets a three-argument function be called with one three-element list.
 */
package app.util

class ThreeArgLambda(val function: (Any?, Any?, Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val list = o as List<*>
        return function(list[0], list[1], list[2])
    }
}
