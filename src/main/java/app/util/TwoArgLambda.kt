/*
 * Lets a two-argument function be called with one list; extra elements ignored.
 */
package app.util

class TwoArgLambda(val function: (Any?, Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val list = o as List<*>
        return function(list[0], list[1])
    }
}
