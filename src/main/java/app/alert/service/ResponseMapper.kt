/*
 * Function that maps each string to the value e.e returns for it.
 */
package app.alert.service

import b.f.a.e
import io.reactivex.rxjava3.functions.Function

private class ResponseMapper : Function<String, e<String>> {
    override fun apply(t: String): e<String> = e.e(t)
}
