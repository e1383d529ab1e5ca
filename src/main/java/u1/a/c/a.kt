/*
 * Singleton exposing a zero property, initialized once when first accessed.
 */
package u1.a.c

object a {

    val a = 0

    init {
        Runtime.getRuntime().availableProcessors()
    }

}
