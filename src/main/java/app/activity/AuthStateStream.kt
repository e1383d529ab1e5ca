/*
 * Pushes AuthState values through a PublishSubject and exposes them rate-limited, emitting only
 * the latest state in each one-second window on the io scheduler.
 */
package app.activity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AuthStateStream() {
    val eventSubject: PublishSubject<AuthState> = PublishSubject.create<AuthState>()

    init {
        eventSubject.onNext(Ready)
    }

    fun throttledStates(): Observable<AuthState> =
        eventSubject.throttleLast(1, TimeUnit.SECONDS, Schedulers.io())
}
