/*
 * Runs RequestTransformer over Observable and Flowable sources and checks what it emits. Each
 * value is wrapped in Request.Success, and an upstream error becomes a Request.Error value
 * followed by normal completion. Request.Loading comes first when the source has produced nothing.
 */
package app.chat.info2

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The chat info loads: values become Success, errors become an Error item, a slow load shows Loading. */
class RequestTransformerTest {

    @Test
    fun valuesBecomeSuccess() {
        val values = Observable.just("a").compose(RequestTransformer<String>())
            .test().awaitDone(2, TimeUnit.SECONDS).assertComplete().values()
        // all() is true for an empty list, so emptiness is ruled out first; all() then also rules
        // out a Loading item.
        assertTrue(values.isNotEmpty())
        assertTrue(values.all { it == Request.Success("a") })
    }

    @Test
    fun anErrorBecomesAnErrorItemAndTheStreamCompletes() {
        val failure = IOException("offline")
        // The error arrives as a value, so the test subscriber sees no error and a completed
        // stream.
        Observable.error<String>(failure).compose(RequestTransformer<String>())
            .test().awaitDone(2, TimeUnit.SECONDS)
            .assertNoErrors().assertComplete()
            .assertValue(Request.Error(failure))
    }

    @Test
    fun aSlowLoadShowsLoadingFirst() {
        // never() emits nothing, so the only item that can arrive is one the transformer makes
        // itself; awaitCount(1) waits for it.
        val first = Observable.never<String>().compose(RequestTransformer<String>())
            .test().awaitCount(1).values().first()
        assertTrue(first is Request.Loading<*>)
    }

    @Test
    fun flowableErrorsBecomeErrorItemsToo() {
        val failure = IllegalStateException("no room")
        // Composing on a Flowable shows that the transformer also applies to Flowable sources,
        // with the same Error mapping.
        val values = Flowable.error<String>(failure).compose(RequestTransformer<String>())
            .test().awaitDone(2, TimeUnit.SECONDS).assertNoErrors().values()
        assertEquals(listOf<Request<String>>(Request.Error(failure)), values)
    }
}
