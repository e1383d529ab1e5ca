package b.a.a.k.unitselect

import q1.a.h.e.q
import q1.a.h.n.b_2

/** Supplies the stream derived from the given subject.  */
internal class ModelProvider<T>(val source: b_2<Boolean>) : q<T> {
    /**
     * Each call maps the current subject again, so the result is not cached.
     */
    override fun get(): T {
        return source.G(BooleanToCompletableMapper.INSTANCE) as T
    }
}
