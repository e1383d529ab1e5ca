/*
 * Disposes the subscription held in the shared reference on each call, whatever value is passed
 * in.
 */
package app.coverage

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class CoverageErrorDisposer<T>(
        private val disposableRef: Ref.ObjectRef<Disposable>): Consumer<T> {

    override fun accept(t: T) {
        disposableRef.element.dispose()
    }
}
