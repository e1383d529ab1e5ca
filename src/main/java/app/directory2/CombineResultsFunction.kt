/*
 * Combines two values by returning the first, cast to the result type, and ignoring the second.
 */
package app.directory2

internal class CombineResultsFunction<T1, T2, R> : io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return t1 as R
    }
}
