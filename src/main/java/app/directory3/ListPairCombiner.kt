package app.directory3

import io.reactivex.rxjava3.functions.Function4

/**
 *  A combiner for multiple list source streams
 */
class ListPairCombiner<T1, T2, T3, T4, R> : Function4<T1, T2, T3, T4, R> {
    /**
     * The third source is ignored, and the first, second and fourth values are packed into a
     * Triple of two lists and a Boolean. A wrong source type fails at the cast when this runs.
     */
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): R {
        return Triple(t1 as List<*>, t2 as List<*>, t4 as Boolean) as R
    }

}
