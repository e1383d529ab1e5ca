/*
 * Error callback for coverage request creation: logs a debug message under the handler's tag, then
 * disposes the subscription kept in the shared reference.
 */
package app.coverage

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class CoverageRequestErrorHandler<T>(private val handler: CoverageRequestHandler,
                                     private val disposableRef: Ref.ObjectRef<Disposable>): Consumer<T>  {
    override fun accept(t: T) {
        handler.log.debug("CoverageRequestHandler",
                "Error creating coverage request")
        disposableRef.element.dispose()
    }
}
