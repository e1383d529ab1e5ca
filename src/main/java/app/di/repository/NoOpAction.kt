/*
 * Success callback that does nothing, so finished close requests are ignored.
 */
package app.di.repository

import io.reactivex.rxjava3.functions.Action

object NoOpAction: Action {
    override fun run() {
        return
    }
}
