package app.util

/**
 * List helpers.
 */
object ListUtils {
    /**
     * Combines three lists by index; the result is as long as the shortest list.
     */
    fun <A, B, C, R> zip(first: List<A>, second: List<B>, third: List<C>, transform: (A, B, C) -> R): List<R> {
        val size = minOf(first.size, second.size, third.size)
        return List(size) { index -> transform(first[index], second[index], third[index]) }
    }
}
