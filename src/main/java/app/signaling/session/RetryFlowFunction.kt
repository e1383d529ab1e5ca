package app.signaling.session

import q1.a.h.b.s

object RetryFlowFunction : q1.a.h.e.n<s<Throwable?>, s<Long>> {
    override fun apply(flowable: s<Throwable?>): s<Long> {
        // Integer.MAX_VALUE as the concurrency lets every pending retry delay run at once.
        return flowable.E(RetryDelayFunction, false, Integer.MAX_VALUE)
    }
}
