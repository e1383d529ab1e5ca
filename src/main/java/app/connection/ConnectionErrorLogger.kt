package app.connection

import app.log.Logger2

object ConnectionErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Logger2.instance creates the shared logger on first use.
        Logger2.instance.error("ConnectionTaskManager", "Error", t)
    }

}
