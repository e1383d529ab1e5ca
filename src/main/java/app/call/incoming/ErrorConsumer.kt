package app.call.incoming

import io.reactivex.rxjava3.functions.Consumer
import java.util.Objects

class ErrorConsumer<T> constructor
    /**
     * Constructor
     * @param presenter parent presenter
     */
    (val presenter: IncomingCallPresenterImpl) : Consumer<Any?> {

    // Throws ClassCastException if o is not a Throwable.
    override fun accept(o: Any?) {
        val error = o as Throwable?
        // The error is not used further; only the presenter's logger is required
        Objects.requireNonNull(presenter.log)
    }
}
