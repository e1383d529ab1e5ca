/*
 * Casts each item to String and hands it to callback.
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Consumer

class StringConsumer<T>(val callback: (String) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        callback.invoke(t as String)
    }

}
