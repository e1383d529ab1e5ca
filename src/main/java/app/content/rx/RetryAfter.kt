package app.content.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

/** Resubscribes after the delay each time this fails; never gives up. */
fun Completable.retryAfter(delay: Long, unit: TimeUnit): Completable =
    retryWhen { errors -> errors.flatMap { Flowable.timer(delay, unit) } }
