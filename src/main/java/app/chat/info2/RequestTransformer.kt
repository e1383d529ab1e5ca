package app.chat.info2

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Wraps a stream's values in Request states: each value becomes Success, a slow first value adds
 * Loading or a timeout Error, and a thrown error becomes an Error value.
 */
class RequestTransformer<T> : q1.a.h.b.w<T, Request<T>>,
    q1.a.h.b.l<T, Request<T>> {

    override fun a(upstream: q1.a.h.b.h<T>): y1.e.a<Request<T>> {
        // Error fallback is applied first and Loading second, so the Loading race wraps the stream
        // that already holds the 10 s timeout.
        val flowable = upstream
            .w(FlowableSuccessWrapper)
            .D(FlowableTimeoutFallback.TIMEOUT_ERROR)
            .D(FlowableTimeoutFallback.TIMEOUT_DELAY)
        // Maps a terminal throwable to an Error item, so subscribers receive it as data rather
        // than as a failure.
        return q1.a.h.f.e.b.k0(flowable, FlowableErrorWrapper) as y1.e.a<Request<T>>
    }

    /**
     * Same ordering as the Flowable path: success wrap, 10 s timeout, 300 ms Loading, then error
     * wrap.
     */
    override fun b(upstream: q1.a.h.b.s<T>): q1.a.h.b.v<Request<T>> {
        return q1.a.h.f.e.e.r0(
            q1.a.h.f.e.e.t0(
                q1.a.h.f.e.e.t0(
                    q1.a.h.f.e.e.n0(upstream, SingleSuccessWrapper),
                    SingleTimeoutFallback.TIMEOUT_ERROR
                ),
                SingleTimeoutFallback.TIMEOUT_DELAY
            ),
            SingleErrorWrapper
        ) as q1.a.h.b.v<Request<T>>
    }

    // mode 1 emits Loading after 300 ms, mode 0 emits a timeout Error after 10 s
    class FlowableTimeoutFallback(val mode: Int) : q1.a.h.e.n<q1.a.h.b.h<*>, q1.a.h.b.h<*>> {

        override fun apply(t: q1.a.h.b.h<*>): q1.a.h.b.h<*> {
            val flowable: q1.a.h.b.h<Any?>
            if (mode == 1) {
                flowable = t as q1.a.h.b.h<Any?>
                // Takes one item, either the first upstream value or the fallback after the delay,
                // then concatenates the full upstream; a fast first value therefore arrives twice.
                return q1.a.h.b.h.x(
                    flowable
                        .O(300L, TimeUnit.MILLISECONDS, q1.a.h.f.e.b.c0<Any?>(Request.Loading<Any?>()), q1.a.h.m.a.b)
                        .L(1L),
                    flowable
                )
            }
            flowable = t as q1.a.h.b.h<Any?>
            return q1.a.h.b.h.x(
                flowable
                    .O(10L, TimeUnit.SECONDS, q1.a.h.f.e.b.c0<Any?>(Request.Error<Any?>(TimeoutException())), q1.a.h.m.a.b)
                    .L(1L),
                flowable
            )
        }

        companion object {
            val TIMEOUT_DELAY = FlowableTimeoutFallback(1)
            val TIMEOUT_ERROR = FlowableTimeoutFallback(0)
        }
    }

    // mode 1 emits Loading after 300 ms, mode 0 emits a timeout Error after 10 s
    class SingleTimeoutFallback(val mode: Int) : q1.a.h.e.n<q1.a.h.b.s<*>, q1.a.h.b.v<*>> {

        override fun apply(t: q1.a.h.b.s<*>): q1.a.h.b.v<*> {
            val single: q1.a.h.b.s<Any?>
            if (mode == 1) {
                single = t as q1.a.h.b.s<Any?>
                // Same as the Flowable branch: at most one early item, followed by the whole
                // source.
                return single
                    .m0(300L, TimeUnit.MILLISECONDS, q1.a.h.m.a.b, q1.a.h.f.e.e.l0<Any?>(Request.Loading<Any?>()))
                    .j0(1L)
                    .U(single)
            }
            single = t as q1.a.h.b.s<Any?>
            return single
                .m0(10L, TimeUnit.SECONDS, q1.a.h.m.a.b, q1.a.h.f.e.e.l0<Any?>(Request.Error<Any?>(TimeoutException())))
                .j0(1L)
                .U(single)
        }

        companion object {
            val TIMEOUT_DELAY = SingleTimeoutFallback(1)
            val TIMEOUT_ERROR = SingleTimeoutFallback(0)
        }
    }

    private object FlowableSuccessWrapper : q1.a.h.e.n<Any?, Request<Any?>> {
        override fun apply(data: Any?): Request<Any?> = Request.Success(data)
    }

    private object FlowableErrorWrapper : q1.a.h.e.n<Throwable, Request<Any?>> {
        override fun apply(throwable: Throwable): Request<Any?> = Request.Error(throwable)
    }

    private object SingleSuccessWrapper : q1.a.h.e.n<Any?, Request<Any?>> {
        override fun apply(data: Any?): Request<Any?> = Request.Success(data)
    }

    private object SingleErrorWrapper : q1.a.h.e.n<Throwable, Request<Any?>> {
        override fun apply(throwable: Throwable): Request<Any?> = Request.Error(throwable)
    }
}
