/*
 * RxJava Action that disposes the session's current disposable when it runs.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Action

class DisposeRunnable(private val session: GenieSession) : Action {
    override fun run() = session.disposable.dispose()
}
