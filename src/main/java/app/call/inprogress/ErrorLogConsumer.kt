/*
 * On a drag stream error, logs it at debug level, disposes the drag subscription and clears
 * isDragging.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer<T>(val fragment: CallInProgressFragment) : Consumer<T> {
    override fun accept(t: T) {
        fragment.log.debug("CallInProgressFragment", "Error", t as Throwable)
        fragment.dragDisposable.dispose()
        fragment.isDragging.set(false)
    }
}
