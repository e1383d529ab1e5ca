package app.device.view

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.junit.Test

/** A directory load fails when its first result is late, not when a later one is. */
class TimeoutExtensionsTest {

    @Test
    fun failsWhenTheFirstItemIsLate() {
        Observable.never<Int>().withTimeout(50, TimeUnit.MILLISECONDS).test()
            .awaitDone(5, TimeUnit.SECONDS)
            .assertError(TimeoutException::class.java)
    }

    @Test
    fun laterItemsMayTakeLonger() {
        val items = PublishSubject.create<Int>()
        val observer = items.withTimeout(50, TimeUnit.MILLISECONDS).test()
        items.onNext(1)
        Thread.sleep(200)
        items.onNext(2)
        observer.assertValues(1, 2).assertNoErrors()
    }
}
